#!/usr/bin/env bash
# Makes R for the app and for each Android library that has resources, and the resource package that Robolectric
# reads (target/dees.ap_), with Debian's aapt against Debian's framework-res.apk. Also puts the classes of the
# AARs (target/aars/*.aar) into target/classes, so that they are on the compile and test class paths.
set -euo pipefail
framework=$1
target=target
rm -rf "$target/libres" "$target/generated-sources/r"
mkdir -p "$target/libres" "$target/generated-sources/r" "$target/classes"
res_args=(-S src/main/res)
packages=()
for file in "$target"/aars/*.aar; do
    name=$(basename "$file" .aar)
    aar="$target/aars/$name"
    if [ ! -d "$aar" ] || [ "$file" -nt "$aar" ]; then
        rm -rf "$aar" && mkdir -p "$aar" && unzip -qo "$file" classes.jar 'res/*' AndroidManifest.xml R.txt -d "$aar" 2>/dev/null || true
    fi
    [ -f "$aar/classes.jar" ] && unzip -qqo "$aar/classes.jar" -x 'META-INF/*' -d "$target/classes" 2>/dev/null || true
    if [ -d "$aar/res" ]; then
        # aapt 1 knows <item type="id"> but not the short <id> tag of newer libraries
        cp -r "$aar/res" "$target/libres/$name"
        sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' "$target/libres/$name"/values/*.xml 2>/dev/null || true
        res_args+=(-S "$target/libres/$name")
    fi
    if [ -s "$aar/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" -I "$framework" \
    -J "$target/generated-sources/r" -F "$target/dees.ap_" --extra-packages "$extra"
# the app keeps its own Manifest class (src/main/java/com/dalberen/dees/Manifest.java)
rm -f "$target/generated-sources/r/com/dalberen/dees/Manifest.java"
