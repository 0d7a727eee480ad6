#!/usr/bin/env bash
# Links the app's resources with those of every unpacked AAR, using Debian's aapt (v1):
# writes R.java for the app, the magic-translator module and each library package, and the
# resources apk that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
# First it unpacks the AARs (Maven copies them to target/aar-files) and puts their classes in
# target/classes, where every compile and test finds them.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/libres $T/generated-sources/r $T/aar $T/classes
for f in $T/aar-files/*.aar; do
  n=$(basename "$f" .aar)
  if [ ! -d "$T/aar/$n" ]; then
    mkdir -p "$T/aar/$n"
    (cd "$T/aar/$n" && jar xf "../../aar-files/$n.aar")
    for j in "$T/aar/$n/classes.jar" "$T/aar/$n"/libs/*.jar; do
      [ -f "$j" ] && (cd $T/classes && jar xf "../aar/$n/${j#$T/aar/$n/}")
    done
  fi
done
rm -f $T/classes/META-INF/*.SF $T/classes/META-INF/*.RSA $T/classes/META-INF/*.DSA
# the libraries' assets beside the app's, merged as Android's build does
mkdir -p $T/assets
for a in $T/aar/*/assets src/main/assets; do [ -d "$a" ] && cp -r "$a"/. $T/assets/; done
pkgs=com.example.magictranslator
args=()
for d in $T/aar/*/; do
  n=$(basename "$d")
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
  [ -d "$d/res" ] || continue
  out=$T/libres/$n
  if [ ! -d "$out" ]; then
    cp -r "$d/res" "$out"
    # the three fix-ups aapt v1 needs in library resources
    find "$out" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    find "$out" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  args+=(-S "$out")
done
# nothing to do when no app resource is newer than the last link
if [ -f $T/resources.ap_ ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $( [ -d src/main/assets ] && echo src/main/assets ) -newer $T/resources.ap_ | head -1)" ]; then
  exit 0
fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" \
  -A $T/assets \
  -I $FW --extra-packages "$pkgs" \
  -J $T/generated-sources/r -F $T/resources.ap_
