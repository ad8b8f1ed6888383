#!/usr/bin/env bash
# Build step: puts each unpacked AAR's classes on the class path (target/classes) and runs Debian's aapt over
# src/main/res plus the AARs' res, writing R.java for the app and every library package, and the resources apk
# that Robolectric loads (named in com/android/tools/test_config.properties).
set -euo pipefail
out=$1; framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=(-S "$top/src/main/res")
pkgs=com.teldabex.app.libbusiness
for aar in $(find "$out/aar" -name '*.aar'); do
  dir=${aar%.aar}
  [ "$dir/AndroidManifest.xml" -nt "$aar" ] || unzip -q -o "$aar" 'classes.jar' 'libs/*' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  touch "$dir/AndroidManifest.xml"
done
while IFS= read -r dir; do
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
  fi
done < <(find "$out/aar" -name AndroidManifest.xml -printf '%h\n' | sort)
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$top/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$framework" -J "$out/generated-sources/r" --extra-packages "$pkgs" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_custom_package=com.melmera.teldabex
PROPS
