#!/usr/bin/env bash
# Runs at generate-sources (maven-antrun-plugin), from the project's root:
#  1. unpacks the classes of every AAR into target/aar-classes (for Kotlin) and target/classes (for javac
#     and the tests), and their resources into target/aar-res;
#  2. compiles src/main/res with the AARs' resources through Debian's aapt: R for nl.ah.togo and for
#     each AAR package, and target/resources.ap_, which Robolectric reads (test_config.properties);
#  3. writes nl.ah.togo.BuildConfig;
#  4. stages src/main/java and stubs/ in target/staged-src, less the files named in build/excluded.txt.
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "needs Debian's aapt and android-framework-res" >&2; exit 1; }

rm -rf "$T/aar-res" "$T/aar-classes" "$T/staged-src"
mkdir -p "$T/classes" "$T/aar-classes" "$T/aar-res" "$T/staged-src" "$T/test-classes/com/android/tools"
res_args=(); packages=()
for aar in "$T"/aar-files/*.aar; do
  name=$(basename "$aar" .aar); dir="$T/aar-res/$name"
  unzip -q -o "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$dir" 2>/dev/null || true
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -x 'META-INF/MANIFEST.MF' -d "$T/aar-classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
cp -r "$T/aar-classes/." "$T/classes/"

cp -r src/main/java/. "$T/staged-src/"
[ -d stubs ] && cp -r stubs/. "$T/staged-src/"
aapt package -f -m -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -I "$FRAMEWORK" -J "$T/staged-src" -F "$T/resources.ap_"

cat > "$T/staged-src/nl/ah/togo/BuildConfig.java" <<JAVA
package nl.ah.togo;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "nl.ah.togo";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = ${VERSION_CODE:-1};
  public static final String VERSION_NAME = "${VERSION_NAME:-1.0}";
  public static final String BUILD_COMMIT_HASH = "$(git rev-parse --short HEAD 2>/dev/null || echo unknown)";
  public static final String BUILD_USER = "$(id -un)";
  public static final String BUILD_HOSTNAME = "$(hostname 2>/dev/null || echo unknown)";
  public static final Long BUILD_TIMESTAMP = $(date +%s)000L;
  public static final String BUILD_OS = "$(uname -sr)";
  public static final String BUILD_JAVA_VERSION = "$(java -version 2>&1 | head -1 | tr -d '"')";
  public static final String BUILD_GRADLE_VERSION = "none (Maven)";
  public static final String BUILD_BUILDSCRIPT_DEPENDENCIES = "";
  public static final String BUILD_CHANGELOG = "";
  public static final String NFC_PIN_KEY = "${NFC_PIN_KEY:?the Maven property nfc.pinKey}";
}
JAVA

while read -r path _; do
  case "$path" in ''|'#'*) continue;; esac
  rel=${path#src/main/java/}; rel=${rel#stubs/}
  rm -f "$T/staged-src/$rel"
done < build/excluded.txt

# the native recognizer's stand-in (stubs/native), a JNI library on the class path for LibraryLoader
JDK=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -I"$JDK/include" -I"$JDK/include/linux" -o "$T/classes/libmicroblink.so" stubs/native/microblink.c

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=nl.ah.togo
PROPS
