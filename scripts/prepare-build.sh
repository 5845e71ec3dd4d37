#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in
# target/aar-files, puts their classes in target/classes, and copies src/main/java less the
# files named in pending.txt to target/filtered-src, the source root that the compilers read.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aars" "$t/classes"
# An AAR of another version than the build names now is left out
for d in "$t"/aars/*/; do
  [ -d "$d" ] && [ ! -f "$t/aar-files/$(basename "$d").aar" ] && rm -rf "$d"
done
mkdir -p "$t/classes/META-INF/aars"
for aar in "$t"/aar-files/*.aar; do
  n=$(basename "$aar" .aar); d="$t/aars/$n"
  [ -d "$d" ] || { mkdir -p "$d"; unzip -q -o "$aar" -d "$d"; }
  if [ ! -f "$t/classes/META-INF/aars/$n" ]; then
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes"
    done
    touch "$t/classes/META-INF/aars/$n"
  fi
done
touch pending.txt
rm -rf "$t/filtered-src"
cp -al src/main/java "$t/filtered-src"
(cd "$t/filtered-src" && { grep -v '^\s*$' ../../pending.txt || true; } | xargs -r rm -f)
# R classes, made by aapt from src/main/res and the AARs' resources
mkdir -p "$t/generated-sources/r"
if [ -f scripts/gen-r.sh ]; then bash scripts/gen-r.sh; fi
