#!/bin/bash
# Does what the Android build does for an app here: unpacks the AARs that Maven copied into
# target/aar, puts their classes on the class path, and makes R and the resource APK that
# Robolectric loads with Debian's aapt, linked against Debian's framework-res.apk.
set -e
cd "$(dirname "$0")"
out=target
res=()
packages=com.zallavel.ggMax
mkdir -p $out/classes $out/generated-sources/r $out/test-classes/com/android/tools
for aar in $out/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d $out/classes; fi
    done
    if [ -s "$dir/R.txt" ]; then
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        if [ -d "$dir/res" ]; then
            # aapt 1 does not take <id name="..."/>; the older form says the same.
            find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
            res+=(-S "$dir/res")
        fi
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $out/generated-sources/r -F $out/resources.ap_ --extra-packages $packages
cat > $out/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.rsgjmnq.sfchuanglian
EOF
