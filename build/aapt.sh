#!/usr/bin/env bash
# Build step (generate-sources): puts the AARs' classes on the class path and compiles the resources with Debian's aapt
# into R classes and the resource package (.ap_) that Robolectric loads.
set -euo pipefail
base=$1; t=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
ex=$t/aar-x; rm -rf "$ex" "$t/generated-sources/r"; mkdir -p "$ex" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res_args=(); libs=()
for aar in "$t"/aar/*.aar "$t"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar); d=$ex/$name
  [ -d "$d" ] && continue   # test copy of an aar already taken
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  case "$aar" in */aar-test/*) dest=$t/test-classes ;; *) dest=$t/classes ;; esac
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -x 'META-INF/*' -d "$dest"
  if [ -d "$d/res" ] && [ "$dest" = "$t/classes" ]; then
    # aapt v1 reads neither <id name=.../> nor a format on an android: attr inside a declare-styleable
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    res_args+=(-S "$d/res")
  fi
  [ -s "$d/R.txt" ] && [ "$dest" = "$t/classes" ] && libs+=("$d")
done
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$fw" -J "$t/generated-sources/r" --output-text-symbols "$t" \
  --extra-packages unnamed:org.wysaid.library:com.mopub.mobileads -F "$t/app.ap_"
# each library's R: its own R.txt symbols with the app's values
python3 "$base/build/lib_r.py" "$t/R.txt" "$t/generated-sources/r" "${libs[@]}"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app.ap_
android_custom_package=com.nature.cam.edit
PROPS
