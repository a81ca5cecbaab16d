#!/usr/bin/env bash
# Resources with Debian's aapt (aapt1, Android 10), linked against the API-29 framework-res.apk.
#   in : src/main/AndroidManifest.xml, src/main/res, src/main/assets, target/aars/*/res (unzipped by the parent's unpack-aars)
#   out: target/generated-sources/aapt/**/R.java  (app package + every AAR package that has an R.txt)
#        target/aapt/resources.ap_                 (binary resources + manifest, for Robolectric)
set -euo pipefail
BASEDIR=$1 TARGET=$2 FRAMEWORK=$3
GEN="$TARGET/generated-sources/aapt" OUT="$TARGET/aapt"
rm -rf "$GEN" "$OUT"; mkdir -p "$GEN" "$OUT"

# aapt1 cannot read two things that newer AGP versions write into an AAR's res/values; rewrite our unzipped
# copies (target/aars is unzipped afresh on every build):
#  - <id name="x"/>                     -> <item type="id" name="x"/>   ("Found tag id where item is expected")
#  - <attr format="f" name="android:y"/> -> <attr name="android:y"/>    ("Attribute "android:y" has already been defined")
#  - "@id/z" in layouts etc.             -> "@+id/z"   (aapt2 allows a forward reference to an id declared
#                                          further down the same file; aapt1 says "No resource found")
# The app's own res/ is copied and treated the same way (aapt2-era layouts can have forward @id references too).
mkdir -p "$OUT/app-res" && cp -r "$BASEDIR/src/main/res/." "$OUT/app-res/"
find "$TARGET"/aars "$OUT/app-res" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
find "$TARGET"/aars "$OUT/app-res" -name '*.xml' ! -path '*/values*/*' -path '*res/*' -print0 | xargs -0 -r sed -i -E \
  -e 's#"@id/#"@+id/#g'

res_args=(-S "$OUT/app-res")          # first -S wins on a clash: the app overrides libraries
pkgs=()
for d in "$TARGET"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then   # the library's classes use its R
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
# the project's own R packages (shared/GUIDE.md): every package the code imports an R from, all from src/main/res
pkgs+=(oms.mmc.ziwei.base oms.mmc.ziwei.main oms.mmc.ziwei.userprofile oms.mmc.ziwei.yunshi oms.mmc.ziwei.ziweicore
  oms.mmc.ziwei.hepan oms.mmc.ziwei.huangdaxian oms.mmc.ziwei.classroom oms.mmc oms.mmc.gmad oms.mmc.fast oms.mmc.fastlist
  oms.mmc.fastpager oms.mmc.bcpage com.talvavan.pay com.velviria.talvavan.login com.velviria.core.launch calravio.talvavan.com.lib)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" \
  -A "$BASEDIR/src/main/assets" \
  -J "$GEN" --extra-packages "$extra" \
  -F "$OUT/resources.ap_"
