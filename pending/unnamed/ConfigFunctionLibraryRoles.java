// Branches taken out of unnamed.ConfigFunction (a Function1 that R8 had merged from several
// lambdas). No code of the app builds a ConfigFunction with arity 4 or 5, and nothing in the
// recovered code defines what these two call (AccountObservable has no convert/parse), so they are
// kept here for reference and are not compiled. The other branches stay in
// src/main/java/unnamed/ConfigFunction.java.
package unnamed;

// ConfigFunction.invoke(Object obj), switch (this.arity):
//
//            case 4:
//                return AccountObservable.convert(obj);
//            case 5:
//                return AccountObservable.parse((String) obj);
