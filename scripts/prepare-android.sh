#!/usr/bin/env bash
# Does the Android steps Maven has no plugin for: unpacks the AARs onto the class path, makes R
# for the app and the libraries with Debian's aapt, and points Robolectric at the resource apk.
set -euo pipefail
B=$1
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$B/classes" "$B/test-classes/com/android/tools" "$B/generated-sources/r" "$B/aar"

unpack() { # aar, class output folder
  local d="$B/aar/$(basename "$1" .aar)"
  if [ ! -d "$d" ]; then
    unzip -qo "$1" -d "$d"
    # aapt v1 rejects some forms that newer AAPT2 writes into library resources
    if [ -d "$d/res" ]; then
      find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" -path '*layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
  fi
  return 0
}
for a in "$B"/aars/*.aar; do unpack "$a" "$B/classes"; done
for a in "$B"/test-aars/*.aar; do unpack "$a" "$B/test-classes"; done

# R only for the packages whose R classes some library class reads
used=$(grep -rhoa --include='*.class' '[a-z0-9_/]*/R\$' "$B/classes" | sort -u | tr / .)
resdirs=() pkgs=()
for a in "$B"/aars/*.aar; do
  d="$B/aar/$(basename "$a" .aar)"
  [ -d "$d/res" ] && resdirs+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ] && grep -qxF "$p.R\$" <<<"$used"; then pkgs+=("$p"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$B/generated-sources/r"; mkdir -p "$B/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I "$FW" -J "$B/generated-sources/r" -F "$B/resources.ap_" --extra-packages "$extra"

cat > "$B/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$B/resources.ap_
android_custom_package=com.renreno.worldcraft
PROPS
