#!/usr/bin/env bash
# Runs in the generate-sources phase (pom.xml): unpacks the AndroidX AARs into target/classes,
# links src/main/res with Debian's aapt (making R and target/resources.ap_), stages the sources the
# build compiles (src/main/java less build/out-of-build.txt, and stubs/ but for the API server)
# and points Robolectric at the result.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# dotsindicator's POM imports a BOM that is not served: fetch the AAR alone, outside the project.
DOTS=$HOME/.m2/repository/com/tbuonomo/dotsindicator/5.1.0/dotsindicator-5.1.0.aar
if [ ! -f "$DOTS" ]; then
  mkdir -p "$T/empty"
  (cd "$T/empty" && mvn -q dependency:get -Dartifact=com.tbuonomo:dotsindicator:5.1.0:aar -Dtransitive=false)
fi
cp "$DOTS" "$T/aars/"

rm -rf "$T/aar" "$T/generated-sources/r" "$T/staged-src"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
RES=(-S src/main/res)
PACKAGES=()
for aar in "$T"/aars/*.aar; do
  dir="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$T/classes"; fi
  done
  PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # What Debian's aapt (v1) rejects in newer library resources.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec perl -0pi -e \
      's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g; s/(<attr name="android:[^"]+")\s+format="[^"]*"/$1/g; s/<attr format="[^"]*"\s+(name="android:)/<attr $1/g' {} +
    find "$dir/res" -path '*/layout*' -name '*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    RES+=(-S "$dir/res")
  fi
done

python3 build/public_xml.py
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${RES[@]}" \
  -A src/main/assets -I "$FRAMEWORK" --extra-packages "$(IFS=:; echo "${PACKAGES[*]}")" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"

cp -r src/main/java "$T/staged-src"
grep -v '^#' build/out-of-build.txt | while IFS= read -r path; do
  if [ -n "$path" ]; then rm -rf "$T/staged-src/$path"; fi
done
cp -r stubs/. "$T/staged-src/"
rm -rf "$T/staged-src/server"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.mirodor.anime.cute.avatar.creator
PROPS
