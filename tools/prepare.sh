#!/bin/bash
# Unpacks the AARs and the apklib that Maven copied into target/, puts the AAR classes into
# target/classes and runs aapt once to make every R class and the resource package Robolectric reads.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r
RES="-S src/main/res"
PKGS=""
for aar in $T/aar/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    rm -rf "$d" && unzip -q -o "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes
    done
    [ -d "$d/res" ] && RES="$RES -S $d/res"
    if [ -s "$d/R.txt" ]; then
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
rm -rf $T/apklib/lib && unzip -q -o $T/apklib/*.apklib -d $T/apklib/lib
rm -rf $T/apklib/src && mv $T/apklib/lib/src $T/apklib/src
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $RES -S $T/apklib/lib/res \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    -F $T/resources.ap_ --extra-packages "${PKGS#:}:com.handmark.pulltorefresh.library"
