#!/usr/bin/env bash
# Build step for the Android parts that Maven has no plugin for (called by pom.xml in
# generate-sources): unpacks each AAR that Maven copied to target/aars, puts its classes.jar on the class path (target/classes),
# runs Debian's aapt over src/main/res and the AARs' res/ to make R for the app and every library
# package, and writes the resource APK and the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
out=target/android
aars=target/aars
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$out" && mkdir -p "$out/gen" target/classes target/test-classes/com/android/tools

res_args=(-S src/main/res)
packages=(com.prisalia)
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [[ -f $dir/classes.jar ]] && (cd target/classes && unzip -qo "$base/$dir/classes.jar" -x 'META-INF/*' || (($? == 11)))
  [[ -d $dir/res ]] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  [[ -n $pkg ]] && packages+=("$pkg")
done
asset_args=()
[[ -d src/main/assets ]] && asset_args=(-A src/main/assets)
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$out/gen" --extra-packages "$extra" \
  -F "$out/resources.ap_"

# The native library the scanner loads by name (stubs/native), for the tests' java.library.path.
mkdir -p target/native && gcc -shared -fPIC -o target/native/libiconv.so stubs/native/iconv.c

cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$base/$out/resources.ap_
android_custom_package=com.bellavio.yzgshop
PROPS
