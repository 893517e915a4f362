#!/usr/bin/env bash
# Run by Maven before compiling (generate-sources); works in target/:
#  - app-src: src/main/java less the files that kept-out.txt names (one path a line, # for comments);
#  - the classes of every AAR (copied to target/aars by maven-dependency-plugin) into target/classes,
#    each AAR's Kotlin module file under its own name, so the compiler and the tests see them;
#  - R for the app's package and for each AAR's package, and the resource package, from aapt;
#  - com/android/tools/test_config.properties, where Robolectric finds the manifest and resources.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
t=$root/target
app_package=com.garrorio.evromex

rm -rf "$t/app-src"
mkdir -p "$t/app-src" "$t/classes/META-INF" "$t/aar" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
cp -r "$root/src/main/java/." "$t/app-src/"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e 's#^src/main/java/##' "$root/kept-out.txt" \
  | (cd "$t/app-src" && xargs -r -d '\n' rm -f --)

res_args=()
packages=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aar/$name
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/*' || [ $? -eq 11 ]
      unzip -q -o "$jar" 'META-INF/*.kotlin_module' -d "$dir/module" 2>/dev/null || true
    done
    python3 "$root/build/fix-aar-res.py" "$dir"
    for module in "$dir"/module/META-INF/*.kotlin_module; do
      [ -f "$module" ] && cp "$module" "$t/classes/META-INF/$name-$(basename "$module")"
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# Some jars store folders without the search bit; root reads them anyway, another user cannot.
chmod -R u+rwX "$t/classes" "$t/aar"

assets_args=()
if [ -d "$root/src/main/assets" ]; then assets_args=(-A "$root/src/main/assets"); fi
extra=$(printf '%s\n' "${packages[@]}" $(cat "$root/build/r-packages.txt") | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets_args[@]}" \
  -I "$t/aapt/android-platform.jar" -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --custom-package "$app_package" --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$t/resources.ap_
android_custom_package=$app_package
PROPS
