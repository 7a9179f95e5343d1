#!/usr/bin/env bash
# Build step run by the pom (generate-sources): unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the class path (target/classes; androidx.test's go to target/test-classes),
# compiles the resources of the app and of the libraries with Debian's aapt into R classes and
# target/resources.ap_, and writes Robolectric's test_config.properties.
# "android-res.sh r OUTDIR" only regenerates the R sources into OUTDIR (the AARs must be unpacked already).
set -euo pipefail
cd "$(dirname "$0")/.."
base=$PWD
target=$base/target
fw=/usr/share/android-framework-res/framework-res.apk
app_pkg=com.pelletra.supercleanerpro
# R packages the code imports that no served library brings
own_pkgs="pro.userx:com.google.android.gms.ads"

unpack() {
  mkdir -p "$target/aar-x" "$target/classes" "$target/test-classes"
  for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$target/aar-x/$name
    [ -f "$dir/.done" ] && continue
    rm -rf "$dir"; mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    case "$name" in monitor-*|espresso-*) dest=$target/test-classes ;; *) dest=$target/classes ;; esac
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$j" ] && (cd "$dest" && jar xf "$j" && rm -rf META-INF/MANIFEST.MF)
    done
    # aapt v1 does not know aapt2's <id name=".."/> tag
    if [ -d "$dir/res" ]; then
      { grep -rl "<id name=" "$dir/res" 2>/dev/null || true; } | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
      # nor android:lStar (API 31, newer than its framework resources); the R field keeps its name
      { grep -rl 'name="android:lStar"' "$dir/res" 2>/dev/null || true; } | xargs -r sed -i 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|g'
    fi
    touch "$dir/.done"
  done
}

make_r() {
  out=$1; apk=${2:-}
  res_args=(-S "$base/src/main/res")
  pkgs=$own_pkgs
  for dir in "$target"/aar-x/*/; do
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    if [ -f "$dir/AndroidManifest.xml" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && [ -d "$dir/res" ] && pkgs="$pkgs:$p"
    fi
  done
  asset_args=()
  [ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
  mkdir -p "$out"
  apk_args=()
  [ -n "$apk" ] && apk_args=(-F "$apk")
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
    "${res_args[@]}" "${asset_args[@]}" -I "$fw" -J "$out" --extra-packages "$pkgs" "${apk_args[@]}"
}

if [ "${1:-}" = r ]; then make_r "$2"; exit 0; fi

unpack
rm -rf "$target/generated-sources/r"
make_r "$target/generated-sources/r" "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=$app_pkg
PROPS
