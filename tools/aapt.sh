#!/bin/bash
# Unpacks each AAR (classes.jar onto the class path: the app's for libraries, the tests' for
# androidx.test), links src/main/res and the AARs' res with Debian's aapt into R.java (final ids)
# and a resource apk, and tells Robolectric where they are (com/android/tools/test_config.properties).
set -e
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
res=(); pkgs=()
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
for aar in "$target"/aars/*.aar; do
  d=${aar%.aar}
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    case $d in
      */monitor-*|*/espresso-idling-resource-*|*/tracing-*) out=$target/test-classes ;;
      *) out=$target/classes ;;
    esac
    [ -f "$d/classes.jar" ] && (cd "$out" && jar xf "$d/classes.jar")
  fi
  case $d in */monitor-*|*/espresso-idling-resource-*|*/tracing-*) continue ;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$p" ] && pkgs+=("$p")
done
rm -rf "$target/classes/META-INF"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" -A "$base/src/main/assets" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -S "$base/src/main/res" "${res[@]}"
# the project keeps its own Manifest.java (the custom permission names)
rm -f "$target/generated-sources/r/nom/amixuse/huiying/Manifest.java"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<END
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=nom.amixuse.huiying
END
