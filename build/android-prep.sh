#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:  android-prep.sh <basedir> <target> <framework-res.apk>
# 1. explodes every target/aars/*.aar, unzips its classes.jar (+ libs/*.jar) into target/classes
# 2. aapt (v1, Debian) compiles app res + every AAR's res → R.java for the app and all library packages,
#    and the binary resource apk Robolectric reads
# 3. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
# 4. links src/main/java into target/src-main, less the files named in build/excluded-sources.txt
set -euo pipefail
BASE=$1; T=$2; FW=$3
rm -rf "$T/src-main"
# the classes the last build compiled (newer than its prep stamp) go, so that a file put back on the list leaves none behind
if [ -f "$T/prep.stamp" ]; then find "$T/classes" -type f -newer "$T/prep.stamp" -delete; else rm -rf "$T/classes" "$T/aar-exploded"; fi
(cd "$BASE/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) \
  | grep -vxF -f <(grep -v '^#' "$BASE/build/excluded-sources.txt" | sed '/^$/d'; echo '//none') \
  | while read -r f; do mkdir -p "$T/src-main/$(dirname "$f")"; ln -s "$BASE/src/main/java/$f" "$T/src-main/$f"; done
if ! command -v aapt >/dev/null || [ ! -f "$FW" ] || ! command -v unzip >/dev/null; then
  echo "android-prep: installing Debian aapt, android-framework-res, unzip" >&2
  { apt-get install -y -q aapt android-framework-res unzip || { apt-get update -q && apt-get install -y -q aapt android-framework-res unzip; }; } >&2
fi
MAN=$BASE/src/main/AndroidManifest.xml
CLASSES=$T/classes; GEN=$T/generated-sources/r; EXP=$T/aar-exploded
mkdir -p "$CLASSES" "$GEN" "$EXP" "$T/test-classes/com/android/tools"

res_args=(-S "$BASE/src/main/res"); pkgs=()
[ -d "$BASE/src/main/assets" ] && res_args+=(-A "$BASE/src/main/assets")   # assets (the prepackaged address database) go into the apk
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar); d=$EXP/$name
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$CLASSES"; done
    # aapt2-only syntax that aapt v1 rejects: <id name=../>; format= on android: attrs (constraintlayout 2.1.4);
    # android:lStar (API 31, unknown to the API-29 framework-res.apk; core >= 1.7)
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i \
        -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="android:\([^"]*\)"#<attr name="android:\1"#g' \
        -e '/<attr name="android:lStar"\s*\/>/d' {} +
      find "$d/res" -name '*.xml' -path '*/color*' -exec sed -i 's# android:lStar="[^"]*"##g' {} +
      # aapt v1 has no forward @id references (material layouts): make them @+id
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
pkgs+=(com.privovio.loginlibrary com.privovio.android_analytics)   # the login library's and analytics' R, which the code imports
extra=$(IFS=:; echo "${pkgs[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAN" -I "$FW" "${res_args[@]}" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$T/resources.ap_"
rm -rf "$CLASSES/module-info.class" "$CLASSES/META-INF/versions" "$CLASSES/META-INF/MANIFEST.MF"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar: alias it to the app-namespace lStar
find "$GEN" -name R.java -exec sed -i \
  's#^\(\s*\)public static final int ColorStateListItem_lStar = \([0-9]*\);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#' {} +
# compile the R classes here (~40k lines x every library package) instead of feeding them to kotlinc+javac
javac -nowarn -encoding UTF-8 --release 17 -d "$CLASSES" $(find "$GEN" -name R.java)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MAN
android_resource_apk=$T/resources.ap_
EOF
echo "android-prep: $(ls "$T"/aars/*.aar | wc -l) AARs, ${#pkgs[@]} with res; R.java for app + ${#pkgs[@]} library packages"
touch "$T/prep.stamp"
