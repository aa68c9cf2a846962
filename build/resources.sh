#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of every AAR in one folder for the
# class path, and has Debian's aapt make R.java (the app's package and each library's) and the
# resource APK that Robolectric loads in tests.
set -euo pipefail
build=${1:-target}
root=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$build/aar-classes" "$build/generated-sources/r" "$build/test-classes/com/android/tools"

res_args=(-S "$root/src/main/res")
packages=()
# the old support library and android.arch bring classes only: androidx holds the same resources
for aar in $(find "$build/aar" -name '*.aar' | sort); do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" classes.jar 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
    if [ -f "$dir/classes.jar" ]; then unzip -qqo "$dir/classes.jar" -d "$build/aar-classes" || true; fi
    if [ -d "$dir/res" ]; then python3 "$root/build/fixlibres.py" "$dir/res"; fi
  fi
  case "$dir" in "$build"/aar/com/android/support/*|"$build"/aar/android/arch/*) continue ;; esac
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done
extra=$(IFS=:; echo "${packages[*]:-}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" \
  -I "$framework" -J "$build/generated-sources/r" -F "$build/resources.ap_" \
  ${extra:+--extra-packages "$extra"}

cat > "$build/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=com.ixbezo.washsystem
PROPS
