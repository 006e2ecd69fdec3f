#!/usr/bin/env python3
"""Copies an AAR's res folder, rewriting what Debian's aapt (v1, framework API 29) can't read:
aapt2-only syntax (<macro>, <id/> values, format on android: attrs, forward @id refs) and
framework resources newer than API 29, which are dropped.
With --patch-r R.java it puts the dropped framework attributes back into the styleables of the
generated R, by their public ids, so library code that reads them finds its index."""
import os, re, shutil, sys
# Framework attributes newer than API 29 that library styleables name, with their public ids.
NEW_ATTR_IDS = {'lStar': 0x01010647}
if sys.argv[1] == '--patch-r':
    r = open(sys.argv[2]).read()
    for name, attr_id in NEW_ATTR_IDS.items():
        for styleable in sorted(set(re.findall(r'public static final int (\w+)_' + name + r' = ', r))):
            m = re.search(r'public static final int\[\] ' + styleable + r' = \{([^}]*)\};', r)
            if not m or f'{styleable}_android_{name} ' in r: continue
            ids = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(1))]
            at = sum(1 for i in ids if i < attr_id)
            r = r.replace(m.group(0), 'public static final int[] %s = {\n            %s\n        };' % (
                styleable, ', '.join('0x%08x' % i for i in ids[:at] + [attr_id] + ids[at:])))
            def shift(f):
                n = int(f.group(2))
                return f.group(1) + str(n + 1 if n >= at else n) + ';'
            r = re.sub(r'(public static final int ' + styleable + r'_(?!android_' + name + r' )\w+ = )(\d+);', shift, r)
            r = r.replace(m.group(0)[:0] + 'public static final int[] %s = {' % styleable,
                          'public static final int %s_android_%s = %d;\n        public static final int[] %s = {' % (styleable, name, at, styleable), 1)
    open(sys.argv[2], 'w').write(r)
    sys.exit(0)
src, dst = sys.argv[1], sys.argv[2]
if os.path.isdir(dst): shutil.rmtree(dst)
NEW_ATTRS = re.compile(r'android:(lStar|fontProviderSystemFontFamily|\w*[Ss]plash\w*)\b')
NEW_REFS = re.compile(r'@android:(color/system_\w+|dimen/system_\w+|style/Theme\.DeviceDefault\.\w*DayNight\w*)')
def qualifier_too_new(d):
    m = re.search(r'-v(\d+)$', d)
    return m and int(m.group(1)) > 29
macros = {}
for d in os.listdir(src):
    p = os.path.join(src, d)
    if d.startswith('values') and os.path.isdir(p):
        for f in os.listdir(p):
            for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(p, f), encoding='utf-8').read()):
                macros[m.group(1)] = m.group(2).strip()
def fix(text):
    text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
    text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'(<attr\s+)format="[^"]*"\s+(name="android:[^"]+")', r'\1\2', text)
    text = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', text)
    text = re.sub(r'<dimen name="([^"]+)">(-?[\d.]+)</dimen>', r'<item name="\1" type="dimen" format="float">\2</item>', text)
    text = re.sub(r'<dimen name="([^"]+)">([\d.]+)%</dimen>', r'<item name="\1" type="dimen" format="fraction">\2%</item>', text)
    # a style item or attribute that names a framework attribute newer than API 29
    text = re.sub(r'\s*<item name="' + NEW_ATTRS.pattern + r'"[^>]*>[^<]*</item>', '', text)
    text = re.sub(r'\s+' + NEW_ATTRS.pattern + r'="[^"]*"', '', text)
    text = re.sub(r'\s*<attr name="' + NEW_ATTRS.pattern + r'"\s*/>', '', text)
    text = re.sub(r'\s*<item name="[^"]+"[^>]*>\s*' + NEW_REFS.pattern + r'\s*</item>', '', text)
    text = re.sub(r'\s*<(color|dimen|item)\b[^>]*>\s*' + NEW_REFS.pattern + r'\s*</\1>', '', text)
    text = re.sub(NEW_REFS, '@android:color/black', text)
    text = re.sub(r'"@id/', '"@+id/', text) if '<' in text else text
    return text
for d in os.listdir(src):
    if qualifier_too_new(d): continue
    os.makedirs(os.path.join(dst, d), exist_ok=True)
    for f in os.listdir(os.path.join(src, d)):
        s, t = os.path.join(src, d, f), os.path.join(dst, d, f)
        if f.endswith('.xml'):
            open(t, 'w', encoding='utf-8').write(fix(open(s, encoding='utf-8').read()))
        else:
            shutil.copyfile(s, t)
