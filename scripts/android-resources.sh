#!/usr/bin/env bash
# The Android part of the Maven build (no Gradle, no SDK). exec-maven-plugin runs it
# in generate-sources, after maven-dependency-plugin has copied every AAR into
#   target/aar/main/*.aar   (compile/runtime scope)
#   target/aar/test/*.aar   (test scope, e.g. androidx.test:monitor from Robolectric)
# It
#  1. unpacks each AAR next to itself and puts its classes.jar and libs/*.jar into
#     target/classes (main) or target/test-classes (test): Maven puts no AAR on a class path;
#  2. makes the libraries' res/ readable by Debian's aapt (v1) with two meaning-preserving
#     rewrites, and declares every @+id of the app up front (aapt v1 rejects @id/x before @+id/x);
#  3. runs aapt over src/main/res + the libraries' res/, linked against Debian's API 29
#     framework-res.apk: R.java for the app package and for every library package
#     (target/generated-sources/aapt) and the resource apk target/resources.ap_
#     (binary manifest, resources.arsc, assets) that Robolectric loads;
#  4. writes BuildConfig.java for the app package (as the Android Gradle plugin would);
#  5. writes target/test-classes/com/android/tools/test_config.properties, which makes
#     Robolectric use that manifest and apk.
# Needs: bash, unzip, and the Debian packages aapt and android-framework-res.
set -euo pipefail
shopt -s nullglob

BASEDIR=$(cd "$(dirname "$0")/.." && pwd)
TARGET=${1:-$BASEDIR/target}
mkdir -p "$TARGET" && TARGET=$(cd "$TARGET" && pwd)
MAIN=$BASEDIR/src/main
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
GEN=$TARGET/generated-sources/aapt
APK=$TARGET/resources.ap_

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }
manifest_attr() { sed -n "s/.*$1=\"\([^\"]*\)\".*/\1/p" "$MAIN/AndroidManifest.xml" | head -n 1; }
APP_PACKAGE=$(manifest_attr package)

# 1. unpack the AARs; their classes onto the class paths
for aar in "$TARGET"/aar/main/*.aar "$TARGET"/aar/test/*.aar; do
  rm -rf "${aar%.aar}" && mkdir -p "${aar%.aar}" && unzip -qo "$aar" -d "${aar%.aar}"
done
extract_classes() { # <dir holding *.aar> <class output dir>
  local aar jar
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    for jar in "${aar%.aar}"/classes.jar "${aar%.aar}"/libs/*.jar; do
      unzip -qo "$jar" -d "$2"
    done
  done
  rm -f "$2/module-info.class" "$2/META-INF/MANIFEST.MF"
}
extract_classes "$TARGET/aar/main" "$TARGET/classes"
extract_classes "$TARGET/aar/test" "$TARGET/test-classes"

# 2a. aapt v1 reads neither <id name="x"/> (lifecycle 2.3, savedstate 1.1) nor a format
#     on an android: attribute in a declare-styleable (constraintlayout 2.x), nor android:lStar
#     (API 31, declared by androidx.core 1.7+; nothing here links against it). Same meaning:
find "$TARGET"/aar/main -path '*/res/values*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
  -e '/<attr name="android:lStar"/d' {} +

# 2b. every id the app declares with @+id, as values, so that layouts may name it first
IDS=$TARGET/generated-res/aapt-ids
rm -rf "$IDS" && mkdir -p "$IDS/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  if [ -d "$MAIN/res" ]; then
    grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$MAIN/res" | sort -u | sed -E 's#@\+id/(.*)#  <item type="id" name="\1"/>#' || true
  fi
  echo '</resources>'
} > "$IDS/values/ids.xml"

# 3. aapt: the first -S wins, so the app's own resources come first
res_args=()
[ -d "$MAIN/res" ] && res_args+=(-S "$MAIN/res")
res_args+=(-S "$IDS")
packages=()
for aar in "$TARGET"/aar/main/*.aar; do
  d=${aar%.aar}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then # the library's code refers to its own R class
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PACKAGE" ] && packages+=("$pkg")
  fi
done
extra=$( ((${#packages[@]})) && printf '%s\n' "${packages[@]}" | sort -u | paste -sd: - || true)
asset_args=()
[ -d "$MAIN/assets" ] && asset_args=(-A "$MAIN/assets")

rm -rf "$GEN" && mkdir -p "$GEN"
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" ${extra:+--extra-packages "$extra"} \
  -F "$APK"

# 4. BuildConfig, as the Android Gradle plugin writes it for a debug build
VERSION_CODE=$(manifest_attr 'android:versionCode')
VERSION_NAME=$(manifest_attr 'android:versionName')
mkdir -p "$GEN/${APP_PACKAGE//.//}"
cat > "$GEN/${APP_PACKAGE//.//}/BuildConfig.java" <<JAVA
package $APP_PACKAGE;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "$APP_PACKAGE";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = ${VERSION_CODE:-1};
  public static final String VERSION_NAME = "${VERSION_NAME}";
}
JAVA

# 5. Robolectric's build-system properties (4.18 reads these three keys; assets are in the apk)
props=$TARGET/test-classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$props")"
cat > "$props" <<PROPS
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$APK
android_custom_package=$APP_PACKAGE
PROPS
echo "android-resources: $(find "$GEN" -name R.java | wc -l) R.java files (${APP_PACKAGE}${extra:+:$extra}), $APK"
