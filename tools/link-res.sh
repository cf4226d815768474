#!/usr/bin/env bash
# Build step run by Maven (generate-sources): links src/main/res with the resources of every
# AAR that Maven copied to target/aar-files through Debian's aapt, writing R.java for the app and
# each library package and the .ap_ that Robolectric reads, and unpacks each AAR's classes.jar into
# target/classes.
set -euo pipefail
T=target
mkdir -p $T/generated-sources/r $T/classes $T/aars
res=(); pkgs=()
for f in $T/aar-files/*.aar; do
  d=$T/aars/$(basename "$f" .aar)
  [ -d "$d" ] || unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  # aapt v1 rejects <id name="x"/>
  find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" */>#<item type="id" name="\1"/>#g' {} +
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/app.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
