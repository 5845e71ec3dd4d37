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
# The API server's stand-in (stubs/recipeserver): a key store for its host names, the trust store and
# the hosts file that the test JVM reads (pom.xml's surefire argLine). RECIPESERVER_ADDR picks the
# loopback address it binds (127.0.0.1 unless set), so that two checkouts can test side by side.
rs="$t/recipeserver"; mkdir -p "$rs"
printf '%s api.recipes.example id.retail.example config.recipes.example varioqub.example\n' "${RECIPESERVER_ADDR:-127.0.0.1}" > "$rs/hosts"
if [ ! -f "$rs/trust.p12" ]; then
  rm -f "$rs/server.p12"
  keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.recipes.example \
    -ext SAN=dns:api.recipes.example,dns:id.retail.example,dns:config.recipes.example,dns:varioqub.example \
    -keystore "$rs/server.p12" -storetype PKCS12 -storepass recipeserver -keypass recipeserver >/dev/null 2>&1
  keytool -exportcert -alias server -keystore "$rs/server.p12" -storepass recipeserver -file "$rs/server.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -alias server -file "$rs/server.cer" -keystore "$rs/trust.p12" -storetype PKCS12 -storepass recipeserver >/dev/null 2>&1
fi
