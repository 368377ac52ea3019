#!/usr/bin/env bash
# Android resource step for a plain-Maven build (no Gradle, no Android Gradle plugin).
# Run by exec-maven-plugin in generate-sources:  aapt.sh ${project.basedir} ${project.build.directory}
#
# Input : $target/aar-classpath.txt, written just before by maven-dependency-plugin:build-classpath
#         (includeTypes=aar): every AAR Maven resolved, compile and test scope, in class-path order.
# Output: $target/classes/                 classes.jar (+ libs/*.jar) of every AAR, unpacked: javac and
#                                          surefire both put target/classes on their class path
#         $target/generated-sources/r/     R.java of the app (final ids, straight from aapt) and of
#                                          every library package (non-final ids; only the symbols of
#                                          the library's own R.txt, with the ids of the merged table)
#         $target/android/resources.ap_    compiled resources.arsc + binary manifest + res/ + merged
#                                          assets: Robolectric's android_resource_apk
#         $target/android/AndroidManifest.xml  Robolectric's android_merged_manifest (the app's own,
#                                          library manifests are not merged)
set -euo pipefail
basedir=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null 2>&1 || [ ! -f "$framework" ]; then
  echo "aapt or $framework missing: apt-get install -y aapt android-framework-res" >&2
  exit 1
fi

manifest=$basedir/src/main/AndroidManifest.xml
appres=$basedir/src/main/res
appassets=$basedir/src/main/assets
here=$(cd "$(dirname "$0")" && pwd)
aardir=$target/aars
classes=$target/classes
gen=$target/generated-sources/r
out=$target/android
mkdir -p "$aardir" "$classes" "$gen" "$out"

# (the file has no trailing newline, so no `read` here)
mapfile -t aars < <(tr ':' '\n' < "$target/aar-classpath.txt")

# a different set of AARs than last time: start target/classes afresh (javac refills it)
if ! cmp -s "$target/aar-classpath.txt" "$classes/.aar-list"; then
  rm -rf "$classes" "$out/.stamp"
  mkdir -p "$classes"
  cp "$target/aar-classpath.txt" "$classes/.aar-list"
fi

resargs=()      # -S per library, in class-path order (earlier wins, like the app before them all)
libassets=()
declare -A symbols=()   # library package -> its R.txt files
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$aardir/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    touch "$dir/.unpacked"
  fi
  if [ ! -f "$classes/.aar-$name" ]; then
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$classes"; fi
    done
    touch "$classes/.aar-$name"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    resargs+=(-S "$dir/res")
  fi
  if [ -d "$dir/assets" ]; then
    libassets+=("$dir/assets")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  if [ -n "$pkg" ]; then
    if [ -f "$dir/R.txt" ]; then
      [ -s "$dir/R.txt" ] && symbols[$pkg]="${symbols[$pkg]:-} $dir/R.txt"
    else
      symbols[$pkg]="${symbols[$pkg]:-} ALL"   # no R.txt: give that package every symbol
    fi
  fi
done

# Nothing changed since the last run? Then keep the apk and the R files.
stamp=$out/.stamp
if [ -f "$stamp" ] && [ -z "$(find "$manifest" "$appres" "$appassets" "$target/aar-classpath.txt" \
      "$here" -newer "$stamp" 2>/dev/null | head -n 1)" ]; then
  exit 0
fi

# merged assets: libraries first, the app's own last so that they win
rm -rf "$out/assets"
mkdir -p "$out/assets"
for a in "${libassets[@]}"; do cp -r "$a/." "$out/assets/"; done
if [ -d "$appassets" ]; then cp -r "$appassets/." "$out/assets/"; fi

appid=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -n 1)

# One aapt run: the resource apk, the app's R.java (final ids) and the merged symbol table R.txt.
rm -rf "$gen"
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
     -M "$manifest" -I "$framework" -S "$appres" "${resargs[@]}" -A "$out/assets" \
     -J "$gen" -F "$out/resources.ap_.tmp" --output-text-symbols "$out"
mv "$out/resources.ap_.tmp" "$out/resources.ap_"

# One R.java per library package, from the merged table (so its ids are the apk's ids).
for pkg in "${!symbols[@]}"; do
  [ "$pkg" = "$appid" ] && continue
  files=()
  for f in ${symbols[$pkg]}; do
    if [ "$f" = ALL ]; then files+=("$out/R.txt"); else files+=("$f"); fi
  done
  mkdir -p "$gen/${pkg//.//}"
  awk -v pkg="$pkg" -f "$here/lib-r.awk" "$out/R.txt" "${files[@]}" 2>/dev/null \
      > "$gen/${pkg//.//}/R.java"
done

# The ad module's R: its own resources live in this app's res/, listed in ad-R.txt.
mkdir -p "$gen/com/yingyongduoduo/ad"
awk -v pkg=com.yingyongduoduo.ad -f "$here/lib-r.awk" "$out/R.txt" "$here/ad-R.txt" > "$gen/com/yingyongduoduo/ad/R.java"

cp "$manifest" "$out/AndroidManifest.xml"
touch "$stamp"
