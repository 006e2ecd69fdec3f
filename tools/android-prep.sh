#!/usr/bin/env bash
# Makes the Android parts that Maven can't: unpacks each AAR (target/aars) and puts its classes in
# target/classes, rewrites the AARs' resources for Debian's aapt (tools/fix-res.py), then has aapt
# make R for the app and every library package, and the resources file that Robolectric loads.
set -euo pipefail
T=$1; B=$(cd "$(dirname "$0")/.." && pwd)
JAR=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}/bin/jar
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
mkdir -p "$T/aar" "$T/classes" "$T/res-fixed" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
new_aar=
for f in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"; [ -d "$d" ] && continue
  new_aar=1; mkdir -p "$d"; (cd "$d" && "$JAR" xf "$f")
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$T/classes" && "$JAR" xf "$j"); done
done
rm -rf "$T/classes/module-info.class" "$T/classes/META-INF/versions" "$T"/classes/META-INF/*.SF "$T"/classes/META-INF/*.RSA "$T"/classes/META-INF/*.DSA
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.osensetrader.osensetrader
P
stamp="$T/generated-sources/r/.stamp"
if [ -z "$new_aar" ] && [ -f "$stamp" ] && [ -z "$(find "$B/src/main/res" "$B/src/main/AndroidManifest.xml" -newer "$stamp" 2>/dev/null)" ]; then exit 0; fi
args=(); pkgs=()
for d in "$T"/aar/*/; do
  n=$(basename "$d")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    python3 "$B/tools/fix-res.py" "$d/res" "$T/res-fixed/$n"
    args+=(-S "$T/res-fixed/$n")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^com.osensetrader.osensetrader$' | paste -sd:)
# The app's own layouts may name an id before the view that declares it, which aapt v1 refuses.
python3 "$B/tools/fix-res.py" "$B/src/main/res" "$T/res-fixed/app"
rm -rf "$T/generated-sources/r"/* && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$T/generated-sources/r" -M "$B/src/main/AndroidManifest.xml" \
  -S "$T/res-fixed/app" "${args[@]}" -I "$FRAMEWORK" -F "$T/resources.ap_"
# One R holds every id; each library package's R gets classes that extend it, so the libraries'
# reads of their own R fields resolve to the same values.
R="$T/generated-sources/r/com/osensetrader/osensetrader/R.java"
python3 -c "import re,sys; p=sys.argv[1]; s=open(p).read(); s=re.sub(r'/\*.*?\*/\s*','',s,flags=re.S); open(p,'w').write(s.replace('public static final class','public static class'))" "$R"
python3 "$B/tools/fix-res.py" --patch-r "$R"
kinds=$(sed -n 's/^    public static class \([a-z_]*\) {/\1/p' "$R")
for pkg in ${extra//:/ }; do
  f="$T/generated-sources/r/${pkg//.//}/R.java"; mkdir -p "$(dirname "$f")"
  { echo "package $pkg;"; echo "public final class R {"
    for k in $kinds; do echo "  public static final class $k extends com.osensetrader.osensetrader.R.$k {}"; done
    echo "}"; } > "$f"
done
touch "$stamp"
