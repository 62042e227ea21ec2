#!/usr/bin/env bash
# Android resource step of the Maven build (no Android SDK here):
# unpacks the AARs that Maven copied to $OUT/aar, puts their classes on the class path,
# compiles the app's and the libraries' resources with Debian's aapt into R classes and a
# resource apk, and writes Robolectric's test config.
set -euo pipefail
OUT=$1
BASE=$(cd "$(dirname "$0")/.." && pwd)
APP_PKG=com.branetro.learnenglishsentences
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
X=$OUT/aar-x
mkdir -p "$X" "$OUT/classes" "$OUT/test-classes" "$OUT/aapt" "$OUT/generated-sources/r"

# 1. unpack each AAR once; its classes (and libs/*.jar) go to classes or, for androidx.test, test-classes
for aar in "$OUT"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$X/$name
  [ -f "$dir/.done" ] && continue
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  case "$name" in androidx.test.*) dest=$OUT/test-classes;; *) dest=$OUT/classes;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' >/dev/null
  done
  touch "$dir/.done"
done

# 2. library res: rewrites aapt v1 needs, and every @+id declared up front
python3 "$BASE/build/fix-res.py" "$X" "$BASE/src/main/res" "$OUT/aapt/res"

# 3. aapt: the app's res first, then each library's
args=()
for d in "$OUT"/aapt/res/lib/*/; do args+=(-S "$d"); done
mkdir -p "$BASE/src/main/assets"
rm -rf "$OUT/generated-sources/r"; mkdir -p "$OUT/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$BASE/src/main/res" "${args[@]}" -S "$OUT/aapt/res/ids" \
  -A "$BASE/src/main/assets" -J "$OUT/generated-sources/r" \
  --output-text-symbols "$OUT/aapt" -F "$OUT/aapt/resources.ap_"

# 4. app R with open inner classes; each library package gets an R whose classes extend the app's
R=$OUT/generated-sources/r/${APP_PKG//.//}/R.java
sed -i 's/public static final class/public static class/' "$R"
inner=$(grep -o 'public static class [a-z_]*' "$R" | awk '{print $4}')
for man in "$X"/*/AndroidManifest.xml; do
  pkg=$(grep -o 'package="[^"]*"' "$man" | head -1 | sed 's/package="//;s/"//')
  [ -z "$pkg" ] || [ "$pkg" = "$APP_PKG" ] && continue
  f=$OUT/generated-sources/r/${pkg//.//}/R.java
  mkdir -p "$(dirname "$f")"
  { echo "package $pkg;"; echo "public final class R {"
    for c in $inner; do echo "  public static final class $c extends $APP_PKG.R.$c {}"; done
    echo "}"; } > "$f"
done

# 5. Robolectric's binary resources
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$OUT/aapt/resources.ap_
android_custom_package=$APP_PKG
PROPS
