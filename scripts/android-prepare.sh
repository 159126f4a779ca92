#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars,
# puts their classes on the class path (target/classes), and runs Debian's aapt to make the R
# classes and the resources apk that Robolectric loads.
set -euo pipefail
FRAMEWORK="${1:-/usr/share/android-framework-res/framework-res.apk}"
T=target
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

RES_DIRS=()
PACKAGES=(com.samurai.dairysaathi)
for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "../../../$aar")
        if [ -f "$dir/classes.jar" ]; then
            (cd "$T/classes" && jar xf "../aar/$name/classes.jar")
        fi
    fi
    if [ -d "$dir/res" ]; then
        RES_DIRS+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ] && [ -s "$dir/R.txt" ]; then
        PACKAGES+=("$pkg")
    fi
done

ASSETS=()
if [ -d src/main/assets ]; then
    ASSETS=(-A src/main/assets)
fi

EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES_DIRS[@]}" "${ASSETS[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" \
    --custom-package com.dortavo.dairysaathi --extra-packages "$EXTRA" \
    -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_custom_package=com.dortavo.dairysaathi
PROPS
