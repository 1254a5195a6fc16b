#!/usr/bin/env bash
# Called by Maven (antrun). "main": unpacks the app's AARs (classes into target/classes, res fixed for aapt v1),
# runs aapt over src/main/res and the AARs' res, writes R for the app and every AAR package.
# "test": unpacks the test-only AARs' classes into target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

unpack_classes() { # $1 aar dir, $2 classes dir
  mkdir -p "$2"
  for jar in "$1"/classes.jar "$1"/libs/*.jar; do
    [ ! -f "$jar" ] || unzip -qo "$jar" -d "$2"
  done
  rm -rf "$2/META-INF"
}

if [ "$1" = test ]; then
  for aar in $T/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    [ -e "$T/aar/main/$name.aar" ] && continue
    mkdir -p "$T/aar/x/$name" && unzip -qo "$aar" -d "$T/aar/x/$name"
    unpack_classes "$T/aar/x/$name" $T/test-classes
  done
  exit 0
fi

GEN=$T/generated-sources/aapt
rm -rf $GEN && mkdir -p $GEN $T/classes/com/android/tools
RES=(-S src/main/res)
PKGS=()
for aar in $T/aar/main/*.aar; do
  dir=$T/aar/x/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  unpack_classes "$dir" $T/classes
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt v1 rejects three forms found in the AARs' res
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/g' \
      -e 's/(<attr [^>]*name="android:[^"]*"[^>]*) format="[^"]*"/\1/g' \
      -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
    RES+=(-S "$dir/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  PKGS+=("$pkg")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  -J $GEN -F $T/resources.ap_ "${RES[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets )

# Library code reads its own R: one small R per package whose inner classes extend the app's.
APP_R=$GEN/com/pelratra/food/calc/R.java
sed -i 's/public static final class/public static class/' $APP_R
inner=$(grep -o 'public static class [a-zA-Z_]*' $APP_R | awk '{print $4}')
for pkg in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$pkg" = com.pelratra.food.calc ] && continue
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for c in $inner; do echo "  public static class $c extends com.pelratra.food.calc.R.$c {}"; done
    echo "}"
  } > "$out"
done

# Robolectric finds the compiled resources through this file.
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.pelratra.food.calc\n' \
  "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $T/classes/com/android/tools/test_config.properties
