#!/usr/bin/env bash
# Android build steps Maven has no plugin for: unpacks the AARs that copy-dependencies put in
# target/aars (their classes go to target/classes), then runs Debian's aapt over the app's and the
# AARs' resources, writing R to target/generated-sources/r and the resource apk target/resources.ap_.
# Arguments: framework-res.apk, the target directory.
set -euo pipefail
framework=$1 target=$2
mkdir -p "$target/aar" "$target/classes" "$target/assets" "$target/generated-sources/r"
res=() packages=()
for aar in "$target"/aars/*.aar; do
  dir="$target/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir"
    # aapt v1 does not know the aapt2 shorthand <id name="x"/>
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's/<id name="([^"]*)"\s*\/>/<item type="id" name="\1"\/>/g' {} + 2>/dev/null || true
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes"
  done
  [ -d "$dir/assets" ] && cp -r "$dir/assets/." "$target/assets/"
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
# assets that plain jars carry (AMap's map data and marker images)
for jar in "$target"/jars/*.jar; do
  unzip -q -o "$jar" 'assets/*' -d "$target" 2>/dev/null || true
done
[ -d src/main/assets ] && cp -r src/main/assets/. "$target/assets/"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
  -S src/main/res "${res[@]}" -A "$target/assets" -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$extra"
