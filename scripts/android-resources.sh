#!/bin/sh
# Build step run by Maven at generate-sources: unpacks the AARs that the dependency plugin copied
# to target/aar (classes of the app's libraries into target/classes, androidx.test's into
# target/test-classes), then runs aapt to write R.java for the app, its modules and each library
# with resources, and the resource table target/resources.ap_ that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
gen=target/generated-sources/r
mkdir -p $gen target/classes target/test-classes
res=""
packages="com.zenbelix.model:com.zenbelix.controller"
for aar in target/aar/main/*.aar target/aar/test/*.aar; do
    [ -f "$aar" ] || continue
    dir=target/aar/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case "$aar" in
        */test/*) classes=target/test-classes ;;
        *) classes=target/classes ;;
    esac
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d $classes
    fi
    if [ -d "$dir/res" ]; then
        res="$res -S $dir/res"
    fi
    if [ -s "$dir/R.txt" ]; then
        packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -J $gen -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$packages" \
    -F target/resources.ap_
