#!/bin/bash
# The Android steps of the Maven build for one app module (called by exec-maven-plugin):
# 1. each AAR (copied to target/aar by the dependency plugin) opened there, its classes.jar onto the class path;
# 2. Debian's aapt over the app's own res and each AAR's res: R classes and target/resources.ap_;
# 3. Robolectric's com/android/tools/test_config.properties;
# 4. the module's C sources under src/main/cpp, if any, into target/native.
set -e
base=$1 pkg=$2 extra=$3 fw=$4
t=$base/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res_args=() pkgs=$extra
for a in "$t"/aar/*.aar; do
  d=${a%.aar}/
  [ -d "$d" ] || unzip -qo "$a" -d "$d"
  for j in "$d"classes.jar "$d"libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$t/classes"
  done
  # androidx (which utilcode's classes need) clashes with the support library's attributes:
  # its classes are taken, its resources left out.
  case $(basename "$d") in androidx.*) continue ;; esac
  [ -d "$d"res ] && res_args+=(-S "${d}res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d"AndroidManifest.xml 2>/dev/null | head -1)
  [ -n "$p" ] && [ "$p" != "$pkg" ] && case ":$pkgs:" in *":$p:"*) ;; *) pkgs="$pkgs:$p" ;; esac
done
rm -rf "$t/classes/META-INF"

aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res_args[@]}" -I "$fw" -J "$t/generated-sources/r" -F "$t/resources.ap_" --extra-packages "$pkgs"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
PROPS

if [ -d "$base/src/main/cpp" ]; then
  jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  mkdir -p "$t/native"
  gcc -shared -fPIC -O2 -I"$jdk/include" -I"$jdk/include/linux" "$base"/src/main/cpp/*.c \
    -o "$t/native/libnative-lib.so" -ljpeg -lm
fi
