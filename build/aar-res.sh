#!/bin/sh
# Called by exec-maven-plugin (generate-sources) after maven-dependency-plugin copied
# AARs to target/aar (compile/runtime) and target/aar-test (all scopes).
set -eu
cd "${1:-.}"
T=target; AARS=$T/aars; GEN=$T/generated-sources/aapt
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # API 29
MANIFEST=001_com/src/main/AndroidManifest.xml
rm -rf "$AARS" "$GEN"
mkdir -p "$AARS" "$GEN" $T/classes $T/test-classes/com/android/tools

RES="-S 001_com/src/main/res"; PKGS=""
for a in $T/aar/*.aar $T/aar-test/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar)
  [ -d "$AARS/$n" ] && continue                      # seen in target/aar already
  d=$AARS/$n/
  unzip -qo "$a" -d "$d"
  case "$a" in $T/aar-test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for j in "${d}classes.jar" "${d}"libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi
  done
  if [ -n "$(ls -A "${d}res" 2>/dev/null)" ]; then
    # make aapt2-era resources acceptable to aapt v1 + API-29 framework
    rm -rf "${d}"res/*-v3[0-9] "${d}"res/*-v3[0-9]-*   # API>=30 qualifiers
    if grep -q '<macro ' "${d}"res/values/*.xml 2>/dev/null; then   # inline <macro>s
      sed -n -E 's#.*<macro name="([^"]*)">([^<]*)</macro>.*#s%@macro/\1([^A-Za-z0-9_])%\2\\1%g#p' \
        "${d}"res/values/*.xml > "${d}macros.sed"
      for i in 1 2 3; do
        grep -rl '@macro/' "${d}res" | xargs -r sed -i -E -f "${d}macros.sed"
      done
      sed -i -E '/<macro name="[^"]*">[^<]*<\/macro>/d' "${d}"res/values/*.xml
    fi
    for f in "${d}"res/values*/*.xml; do
      [ -f "$f" ] && sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
        "$f"
    done
    for f in "${d}"res/layout*/*.xml; do
      [ -f "$f" ] && sed -i 's#"@id/#"@+id/#g' "$f"      # forward id references
    done
    RES="$RES -S ${d}res"
  fi
  if [ -s "${d}R.txt" ] || [ -n "$(ls -A "${d}res" 2>/dev/null)" ]; then
    PKGS="$PKGS $(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)"
  fi
done

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $MANIFEST | head -n1)
# shellcheck disable=SC2086
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $MANIFEST $RES -I $FRAMEWORK -J $GEN -F $T/resources.ap_

# library R classes: subclasses of the app's (now non-final) R.<type> classes;
# getstatic resolves inherited fields (cheaper than aapt --extra-packages copies)
APP_R=$GEN/$(echo "$APP_PKG" | tr . /)/R.java
sed -i 's/public static final class \([a-z_]*\) {/public static class \1 {/' "$APP_R"
TYPES=$(sed -n 's/.*public static class \([a-z_]*\) {.*/\1/p' "$APP_R")
for p in $(echo $PKGS | tr ' ' '\n' | sort -u); do
  [ "$p" = "$APP_PKG" ] && continue
  mkdir -p "$GEN/$(echo "$p" | tr . /)"
  { echo "package $p; public final class R {"
    for t in $TYPES; do echo "  public static class $t extends $APP_PKG.R.$t {}"; done
    echo "}"; } > "$GEN/$(echo "$p" | tr . /)/R.java"
done

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
