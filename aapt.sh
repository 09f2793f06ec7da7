#!/bin/bash
# Run by the build: unzips the AARs that maven-dependency-plugin copied to $1/aar/main and
# $1/aar/test, puts their classes on the main and test class paths, links the app's and the main
# AARs' resources with Debian's aapt into R classes and an .ap_, and tells Robolectric where the
# app's manifest and resources are.
set -e
target=$1 root=$PWD res=() pkgs=()
mkdir -p "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for aar in "$target"/aar/*/*.aar; do
  d=${aar%.aar}
  rm -rf "$d"; unzip -qo "$aar" -d "$d"
  out=$target/classes
  case $aar in */test/*) out=$target/test-classes ;; esac
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out" -x 'META-INF/*'; fi
  done
  if [ "$out" = "$target/test-classes" ]; then continue; fi
  if [ -d "$d/res" ]; then
    # aapt wants <item type="id"> where some AARs write <id>.
    grep -rl '<id name=' "$d/res" | xargs -r sed -i 's|<id name=\("[^"]*"\)[^/]*/>|<item type="id" name=\1/>|g'
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.ixratra.laserlight\n' \
  "$root/src/main/AndroidManifest.xml" "$target/app.ap_" > "$target/test-classes/com/android/tools/test_config.properties"
