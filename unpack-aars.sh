#!/usr/bin/env bash
# Run by Maven at generate-sources: unpacks the AARs that copy-dependencies put in target/aar
# (classes to target/classes) and target/test-aar (to target/test-classes), then has aapt make
# R.java for the app and every AAR with resources, and the resource package target/app.ap_.
set -e
cd "$(dirname "$0")/target"
res_args=()
packages=()
for dir in aar test-aar; do
    [ "$dir" = aar ] && out=classes || out=test-classes
    mkdir -p "$out"
    for aar in "$dir"/*.aar; do
        [ -e "$aar" ] || continue
        x="unpacked/$(basename "$aar" .aar)"
        rm -rf "$x" && mkdir -p "$x" && unzip -qo "$aar" -d "$x"
        for jar in "$x"/classes.jar "$x"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
        done
        [ "$dir" = aar ] || continue
        [ -n "$(ls -A "$x/res" 2>/dev/null)" ] && res_args+=(-S "$x/res")
        [ -s "$x/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    done
done
mkdir -p generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
    --extra-packages "$extra" -F app.ap_
