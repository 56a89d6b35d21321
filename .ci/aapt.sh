#!/usr/bin/env bash
# Makes R (target/generated-sources/r) and target/res.apk with Debian's aapt from the app's resources and
# each AAR's. Called by the pom in generate-sources: aapt.sh <target dir> <framework-res.apk>
set -euo pipefail
target=$1
framework=$2
cd "$(dirname "$0")/.."
args=(-S src/main/res)
packages=com.android.kony.connectors:fcm.android.cor
for aar in "$target"/aar/main/*.aar; do
  dir="$target/aar/main-res/$(basename "$aar" .aar)"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true  # an AAR may have no res
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
  "${args[@]}" -A src/main/assets -I "$framework" -F "$target/res.apk" --extra-packages "$packages"
