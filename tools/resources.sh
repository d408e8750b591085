#!/bin/bash
# Build step run by Maven (generate-sources), given the pom's list of excluded sources as $1: copies
# every other .java and .kt file of src/main/java and stubs/ to target/src (the compiled source root),
# puts the unpacked AARs' classes into target/classes,
# compiles src/main/res with the AARs' res/ through Debian's aapt into jp.lanvavex.sumo.R (and each
# library's R) and a resources APK, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FW=/usr/share/android-framework-res/framework-res.apk
TOP=$PWD
rm -rf $T/src; mkdir -p $T/src
printf '%s\n' "${1:-}" | sed 's/^[[:space:]]*//; s/[[:space:]]*$//' | grep -v '^$' > $T/excluded.txt || true
for root in src/main/java stubs; do
  [ -d $root ] || continue
  (cd $root && find . \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | { grep -vxFf "$TOP/$T/excluded.txt" || true; } \
    | xargs -r cp --parents -t "$TOP/$T/src")
done
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/res-libs

for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$f" -d "$d"; }
done

pkgs=()
resdirs=()
for aar in $T/aars/*/; do
  name=$(basename "$aar")
  if [ -f "$aar/classes.jar" ] && [ ! -f "$aar/.unzipped" ]; then
    unzip -q -o "$aar/classes.jar" -d $T/classes -x 'META-INF/*'
    for lib in "$aar"/libs/*.jar; do [ -f "$lib" ] && unzip -q -o "$lib" -d $T/classes -x 'META-INF/*'; done
    touch "$aar/.unzipped"
  fi
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    # aapt v1 refuses a few things newer libraries write: a forward @id/ reference before its @+id/,
    # an android: attribute given a format again, and <id> tags. Copy the res and rewrite those.
    dst=$T/res-libs/$name
    if [ ! -d "$dst" ]; then
      cp -r "$aar/res" "$dst"
      find "$dst" -name '*.xml' -path '*layout*' -exec sed -i 's/"@id\//"@+id\//g' {} +
      find "$dst" -name 'values*.xml' -exec sed -i -E 's#<attr format="[a-z|]+" name="(android:[A-Za-z]+)"/>#<attr name="\1"/>#g; s#<id name="([^"]+)"/>#<item type="id" name="\1"/>#g' {} +
    fi
    resdirs+=(-S "$dst")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done

extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" "${assets[@]}" \
  -I $FW -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra" --min-sdk-version 23 --target-sdk-version 34

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=jp.lanvavex.sumo
PROPS
