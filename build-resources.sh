#!/usr/bin/env bash
# Maven's generate-sources step (pom.xml): puts the classes of the AARs that Maven copied on the
# class paths, links the app's and the libraries' resources with Debian's aapt into the resource
# APK that Robolectric reads, generates R, and writes Robolectric's config.
set -euo pipefail
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/aar"
mkdir -p "$target/aar" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # unpack <aar> <classes dir>
    local dir="$target/aar/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    return 0
}
for aar in "$target"/test-aars/*.aar; do unpack "$aar" "$target/test-classes"; done
res=()
for aar in "$target"/aars/*.aar; do
    unpack "$aar" "$target/classes"
    dir="$target/aar/$(basename "$aar" .aar)/res"
    [ -d "$dir" ] && res+=(-S "$dir")
done

# aapt1 reads neither <id name=.../>, a format on an android: attr, nor "@id/" before the id is
# made: rewrite the libraries' resources into forms it reads
find "$target/aar" -path '*/res/values*' -name '*.xml' -exec perl -pi -e \
    's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g; s{<attr\b[^>]*>}{my $t = $&; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t}ge' {} +
find "$target/aar" -path '*/res/*' -not -path '*/res/values*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +

# R for every library package whose classes use their own R, but androidx.cardview's, which is given
packages=$(grep -rhaoE '[a-z][a-z0-9_]*(/[a-z][a-z0-9_]*)+/R\$[a-z]+' "$target/classes" \
    | sed 's#/R\$.*##' | sort -u | grep -vxE 'androidx/cardview|com/valberex/kidmate/kid/mate' | tr / . | paste -sd:)

aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" --extra-packages "$packages" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_custom_package=com.valberex.kidmate.kid.mate
EOF
