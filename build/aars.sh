#!/usr/bin/env bash
# Does for the Maven build what the Android build does with AARs: unpacks each one onto the class path
# (test-only ones onto the test class path), jetifies the two support-library AARs, makes R and the resource
# APK with one aapt v1 call, and writes Robolectric's test_config.properties.
# Argument: the jetifier class path (maven-antrun-plugin passes its plugin class path).
set -euo pipefail
jetifier_cp="$1"
root=$(pwd)
target="$root/target"
work="$target/aars"
gen="$target/generated-sources/r"
mkdir -p "$work" "$gen" "$target/classes" "$target/test-classes/com/android/tools"

aars() { grep -o '/[^ :]*\.aar' "$1" | sort -u; }
aars "$target/aars-main.txt" > "$work/main.list"
aars "$target/aars-all.txt" > "$work/all.list"

res_args=()
packages=()
while read -r src; do
  aar="$src"
  name=$(basename "$aar" .aar)
  dir="$work/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    case "$name" in
      ahbottomnavigation-*|library-2.4.1.1)
        java -cp "$jetifier_cp" "$root/build/Jetify.java" "$aar" "$work/$name-jetified.aar"
        aar="$work/$name-jetified.aar" ;;
    esac
    unzip -q -o "$aar" -d "$dir"
    if grep -qxF "$src" "$work/main.list"; then out="$target/classes"; else out="$target/test-classes"; fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    touch "$dir/.done"
  fi
  if grep -qxF "$src" "$work/main.list" && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done < "$work/all.list"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$root/src/main/res" "${res_args[@]}" --extra-packages "$extra" \
  -J "$gen" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.talvarex.RotaryMaduraiMetro
PROPS
