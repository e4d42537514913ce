#!/usr/bin/env bash
# The Android part of the build, run by Maven at `initialize` (there is no Android Gradle plugin here):
# unpacks the AARs that maven-dependency-plugin copied to target/aar onto the class folders, makes R and
# the resources APK with Debian's aapt, gives each library its own R, and points Robolectric at the result.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
APP=com.chibatching.worldclockwidget
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/kapt-classes" "$T/java"
mkdir -p "$T"
cp -al src/main/java "$T/java"
for left_out in "$@"; do rm -rf "${T:?}/java/$left_out"; done
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/aar-x"

res_dirs=()
lib_packages=()
for scope in compile runtime provided test; do
  [ -d "$T/aar/$scope" ] || continue
  classes="$T/classes"
  [ "$scope" = test ] && classes="$T/test-classes"
  for aar in "$T/aar/$scope"/*.aar; do
    x="$T/aar-x/$(basename "$aar" .aar)"
    if [ ! -d "$x" ]; then
      unzip -qo "$aar" -d "$x"
      if [ -d "$x/res" ]; then
        # aapt v1 can't read a few newer resource forms: rewrite them to older equivalents
        find "$x/res" -name '*.xml' -path '*values*' -exec sed -i -E \
          -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' \
          -e 's#(<attr name="android:[^"]+") format="[^"]*"#\1#g' \
          -e 's#<attr format="[^"]*" (name="android:[^"]+")#<attr \1#g' \
          -e 's#<attr name="android:lStar"\s*/>#<attr name="lStar" format="float"/>#g' {} +
        find "$x/res" -name '*.xml' -path '*layout*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
      fi
    fi
    for jar in "$x/classes.jar" "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ -d "$x/res" ] && res_dirs+=(-S "$x/res")
    if [ -s "$x/R.txt" ]; then
      lib_packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml")")
    fi
  done
done

aapt package -f -m --auto-add-overlay --min-sdk-version 23 --target-sdk-version 34 \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" -S src/main/res "${res_dirs[@]}" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

# Library code reads its own R class: one per library package, reading the app's ids through inheritance
r="$T/generated-sources/r/${APP//.//}/R.java"
sed -i -E -e 's/public final class R/public class R/' -e 's/public static final class/public static class/' \
  -e 's/( +)public static final int (\w+)_lStar = (\w+);/&\n\1public static final int \2_android_lStar = \3;/' "$r"
kinds=$(sed -n 's/.*public static class \([a-z]*\) {.*/\1/p' "$r")
for p in $(printf '%s\n' "${lib_packages[@]}" | sort -u); do
  [ "$p" = "$APP" ] && continue
  mkdir -p "$T/generated-sources/r/${p//.//}"
  {
    echo "package $p;"
    echo "public final class R {"
    for k in $kinds; do echo "    public static class $k extends $APP.R.$k {}"; done
    echo "}"
  } > "$T/generated-sources/r/${p//.//}/R.java"
done

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP
EOF
