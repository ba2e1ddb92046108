#!/usr/bin/env bash
# Android resources and AAR classes for a Maven build, without Gradle or the Android SDK.
# Run by exec-maven-plugin in the generate-sources phase, after maven-dependency-plugin has
# copied every AAR dependency to $BUILD_DIR/aar-files/ and the Jetifier jars to $BUILD_DIR/jetifier/.
#  1. jetifies the AARs whose classes still use the old support library (android.support.*);
#  2. unzips each AAR into $BUILD_DIR/aar/<groupId>.<artifactId>-<version>/ and rewrites the few
#     aapt2-only forms in its res/ that aapt v1 rejects (tools/aapt1-normalize.pl);
#  3. unzips each AAR's classes.jar (and libs/*.jar) into $BUILD_DIR/classes, which Maven puts on
#     the kotlinc, javac and test class paths;
#  4. links the app's res/ plus every AAR's res/ (overlays, app first) with Debian's aapt v1
#     against the API-29 framework-res.apk into $BUILD_DIR/app-resources.ap_ (which Robolectric
#     reads), with R.java for the app package and for $EXTRA_R_PACKAGES (the app's own library
#     modules), and R.txt with every symbol and id;
#  5. writes an R class for each AAR package with only the symbols of that AAR's R.txt
#     (tools/lib-r.pl), with the same ids.
set -euo pipefail
TOOLS=$(cd "$(dirname "$0")" && pwd)
BASEDIR=${BASEDIR:-$(pwd)}
BUILD_DIR=${BUILD_DIR:-$BASEDIR/target}
MANIFEST=${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
RES_DIR=${RES_DIR:-$BASEDIR/src/main/res}
ASSETS_DIR=${ASSETS_DIR:-$BASEDIR/src/main/assets}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_R_PACKAGES=${EXTRA_R_PACKAGES:-}
R2_PACKAGES=${R2_PACKAGES:-}   # packages whose code names R2 (Butter Knife's copy of R for library modules)
JAVA=${JAVA:-java}
AAR_FILES=$BUILD_DIR/aar-files
JETIFIED=$BUILD_DIR/aar-jetified
AAR_DIR=$BUILD_DIR/aar
GEN=$BUILD_DIR/generated-sources/r
CLASSES=$BUILD_DIR/classes
APK=$BUILD_DIR/app-resources.ap_

command -v aapt >/dev/null || { echo "aapt not found: run tools/setup.sh" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: run tools/setup.sh" >&2; exit 1; }
mkdir -p "$JETIFIED" "$AAR_DIR" "$CLASSES"
shopt -s nullglob
aars=("$AAR_FILES"/*.aar)

# 1. jetify (what Gradle does with android.enableJetifier=true)
jobs=()
for f in "${aars[@]}"; do
  name=$(basename "$f")
  case "$name" in androidx.*) continue ;; esac   # androidx.core keeps some android.support.* AIDL classes
  out="$JETIFIED/$name"
  [ -f "$out" ] && [ "$out" -nt "$f" ] && continue
  tmp=$(mktemp -d)
  unzip -qqo "$f" classes.jar -d "$tmp" 2>/dev/null || true
  if [ -f "$tmp/classes.jar" ] && { unzip -p "$tmp/classes.jar" 2>/dev/null || true; } | grep -aq 'android/support/'; then
    jobs+=("$f" "$out")
  fi
  rm -rf "$tmp"
done
if [ ${#jobs[@]} -gt 0 ]; then
  "$JAVA" -cp "$BUILD_DIR/jetifier/*" "$TOOLS/Jetify.java" "${jobs[@]}"
fi

app_pkg=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)
res_args=(-S "$RES_DIR")
declare -A lib_r=()        # AAR package -> its R.txt files
asset_dirs=()
for f in "${aars[@]}"; do
  name=$(basename "$f" .aar)
  src=$f
  [ -f "$JETIFIED/$name.aar" ] && src="$JETIFIED/$name.aar"
  d="$AAR_DIR/$name"
  # 2. unzip + normalize res/ (only when the .aar is newer than its folder)
  if [ ! -d "$d" ] || [ "$src" -nt "$d" ]; then
    rm -rf "$d"
    unzip -qqo "$src" -d "$d"
    [ -d "$d/res" ] && perl "$TOOLS/aapt1-normalize.pl" "$d/res"
    touch "$d"
  fi
  # 3. classes
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    unzip -qqo "$j" -d "$CLASSES"
  done
  # 4. res/ and assets/ of the AAR
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  [ -d "$d/assets" ] && asset_dirs+=("$d/assets")
  # 5. which AAR packages need an R class
  if [ -s "$d/R.txt" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && [ "$p" != "$app_pkg" ] && lib_r[$p]="${lib_r[$p]:-} $d/R.txt"
  fi
done

# assets: aapt v1 takes one -A folder, so merge the AARs' assets under the app's own
asset_args=()
if [ ${#asset_dirs[@]} -gt 0 ]; then
  merged=$BUILD_DIR/merged-assets
  rm -rf "$merged" && mkdir -p "$merged"
  for a in "${asset_dirs[@]}"; do cp -r "$a/." "$merged/"; done
  [ -d "$ASSETS_DIR" ] && cp -r "$ASSETS_DIR/." "$merged/"
  asset_args=(-A "$merged")
elif [ -d "$ASSETS_DIR" ]; then
  asset_args=(-A "$ASSETS_DIR")
fi
extra_args=()
[ -n "$EXTRA_R_PACKAGES" ] && extra_args=(--extra-packages "$(echo $EXTRA_R_PACKAGES | tr ' ,' '::')")

rm -rf "$GEN" && mkdir -p "$GEN"
echo "+ aapt package ... (${#res_args[@]} args for res dirs)"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" "${extra_args[@]}" \
  --output-text-symbols "$BUILD_DIR" \
  -F "$APK"

for p in $(echo "$R2_PACKAGES" | tr ',' ' '); do
  d="$GEN/$(echo "$p" | tr . /)"
  sed -e 's/^public final class R {/public final class R2 {/' "$d/R.java" > "$d/R2.java"
done

for p in "${!lib_r[@]}"; do
  # shellcheck disable=SC2086
  perl "$TOOLS/lib-r.pl" "$BUILD_DIR/R.txt" "$p" "$GEN" ${lib_r[$p]}
done
echo "android-res: ${#aars[@]} AARs ($(( ${#jobs[@]} / 2 )) jetified) unpacked into $CLASSES; $(( ${#res_args[@]} / 2 )) res folders linked into $APK; R classes for $app_pkg, [${EXTRA_R_PACKAGES}] and ${#lib_r[@]} AAR packages"
