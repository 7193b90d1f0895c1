#!/usr/bin/env bash
# Android half of the Maven build. maven-antrun-plugin runs it in generate-sources, right after
# maven-dependency-plugin copied every AAR dependency (all scopes, transitive) to $T/aar-files.
#   1. explode each AAR into $T/aar/<group.artifact-version>/
#   2. unpack its classes.jar and libs/*.jar into $T/classes: javac, kotlinc and surefire all see them
#   3. copy app + AAR res and the manifest, fix what Debian's aapt (v1, API 29 framework) rejects
#   4. aapt: $T/app.ap_ (binary resources) + R.java for the app and every AAR package
#   5. $T/test-classes/com/android/tools/test_config.properties: tells Robolectric where they are
# Usage (from the project root): bash tools/android-prepare.sh <project.build.directory>
set -euo pipefail
T=$(cd "${1:?usage: $0 <build dir>}" && pwd)
B=$(pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
for tool in aapt unzip perl; do
  command -v $tool >/dev/null || { echo "android-prepare: no $tool: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FW" ] || { echo "android-prepare: no $FW: apt-get install -y android-framework-res" >&2; exit 1; }

# 1 + 2. aar-files is moved away so that the next build's copy holds exactly the current AARs
rm -rf "$T/aar" "$T/aar-in" "$T/res-fixed" "$T/generated-sources/aapt"
[ -d "$T/aar-files" ] || { echo "android-prepare: no $T/aar-files (the pom copies the AARs there first)" >&2; exit 1; }
mv "$T/aar-files" "$T/aar-in"
mkdir -p "$T/aar" "$T/classes" "$T/res-fixed" "$T/generated-sources/aapt"
shopt -s nullglob
for aar in "$T"/aar-in/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$T/classes"
  done
done
rm -f "$T/classes/module-info.class" "$T"/classes/META-INF/{MANIFEST.MF,*.SF,*.RSA,*.DSA}

# 3. copies in aapt precedence order (the first -S wins): app, then AARs, then generated attrs
res_dirs=("$T/res-fixed/0-app")
cp -r "$B/src/main/res" "$T/res-fixed/0-app"
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] || continue
  n=$(basename "$d"); cp -r "$d/res" "$T/res-fixed/$n"; res_dirs+=("$T/res-fixed/$n")
done
cp "$B/src/main/AndroidManifest.xml" "$T/AndroidManifest.xml"
# public framework attrs aapt knows (API 29); newer ones (android:lStar, API 31, ...) are unknown to it
[ -s "$T/framework-attrs.txt" ] || aapt dump resources "$FW" \
  | grep -oE 'spec resource 0x0101[0-9a-f]{4} android:attr/[A-Za-z0-9_]+' | sed 's#.*/##' | sort -u > "$T/framework-attrs.txt"
unknown=$(grep -rhoE '(name="|\s|\?)android:(attr/)?[A-Za-z][A-Za-z0-9_]*("|=)' "${res_dirs[@]}" "$T/AndroidManifest.xml" --include='*.xml' \
  | sed -E 's/.*android:(attr\/)?//; s/["=]$//' | sort -u | comm -23 - "$T/framework-attrs.txt" | paste -sd'|' || true)
mkdir -p "$T/res-fixed/zz-compat/values"; res_dirs+=("$T/res-fixed/zz-compat")
{ echo '<resources>'
  for a in ${unknown//|/ }; do echo "  <attr name=\"android_$a\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"; done
  echo '</resources>'; } > "$T/res-fixed/zz-compat/values/android_compat_attrs.xml"
[ -z "$unknown" ] || echo "android-prepare: framework attrs newer than aapt's API 29, renamed in styleables, dropped elsewhere: ${unknown//|/ }"
{ find "${res_dirs[@]}" -name '*.xml' -print0; printf '%s\0' "$T/AndroidManifest.xml"; } | UNKNOWN="$unknown" xargs -0 perl -0777 -pi -e '
  my $u = $ENV{UNKNOWN};
  s#<id\s+name="([^"]+)"\s*(/>|>\s*</id>)#<item type="id" name="$1"/>#g;        # aapt2-only <id> tag
  s#="\@id/#="\@+id/#g;                                                          # aapt1 needs ids declared before use
  s{<attr\b([^>]*)>}{my $x = $1; $x =~ s/\s+format="[^"]*"// if $x =~ /name="android:/; "<attr$x>"}ge; # no format on android: attrs
  if ($u) {
    s#(<attr\b[^>]*name=")android:($u)"#$1android_$2"#g;   # styleable entry: keeps its R.styleable field
    s#\s*<item\s+name="android:($u)"[^>]*>.*?</item>##gs;  # theme/style item: dropped
    s#\s+android:($u)="[^"]*"##g;                         # XML attribute: dropped
  }
  # aapt1 rejects 2+ %-args when any is non-positional (aapt2 only warns): <string> gets
  # formatted="false"; a plurals/array <item> whose args are all plain %s/%d gets them numbered
  s{(<(string|item)\b[^>]*?(?<!/)>)(.*?)(</\2>)}{
    my ($o, $t, $b, $c) = ($1, $2, $3, $4); (my $x = $b) =~ s/%%//g;
    my $n = () = $x =~ /%/g; my $pos = () = $x =~ /%\d+\$/g; my $plain = () = $x =~ /%[sd]/g;
    if ($n > 1 && $pos < $n && $o !~ /formatted=/) {
      if ($t eq "string") { $o =~ s/>$/ formatted="false">/ }
      elsif ($plain == $n) { my $i = 0; $b =~ s/(%%)|%([sd])/defined $1 ? $1 : "%".(++$i)."\$".$2/ge }
    }
    "$o$b$c" }gse;
'
# aapt1 insists that type 0x01 is attr: a pin like 0x7f01.... for anim, or 0x7f04.... for attr, aborts it
bad=$(cat "$T/res-fixed/0-app"/values*/*.xml | perl -ne 'while (/<public\b([^>]*)>/g) { my $a = $1;
  my ($t) = $a =~ /type="([^"]+)"/; my ($i) = $a =~ /id="0x7f(..)/; print "$t:$i " if defined $i && (($t eq "attr") != ($i eq "01")) }')
[ -z "$bad" ] || { echo "android-prepare: aapt (v1) needs attr at type 0x01, cannot pin: $bad" >&2; exit 1; }

# 4. aapt
# the AARs' packages, and the other R packages the app's code imports (build-r-packages.txt, one a line)
pkgs=$( { for d in "$T"/aar/*/; do sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1; done
          grep -v '^#' "$B/build-r-packages.txt" 2>/dev/null || true; } | sort -u | paste -sd:)
args=(package -f -m --auto-add-overlay -M "$T/AndroidManifest.xml" -I "$FW"
      -J "$T/generated-sources/aapt" -F "$T/app.ap_" --extra-packages "$pkgs")
for r in "${res_dirs[@]}"; do args+=(-S "$r"); done
[ -d "$B/src/main/assets" ] && args+=(-A "$B/src/main/assets")
aapt "${args[@]}"

# 5. Robolectric's "build system API": what the Android Gradle plugin writes for unit tests
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/AndroidManifest.xml" | head -1)
mkdir -p "$T/test-classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$T/AndroidManifest.xml" "$T/app.ap_" "$app_pkg" > "$T/test-classes/com/android/tools/test_config.properties"
echo "android-prepare: $(ls "$T"/aar-in/*.aar | wc -l) AARs, ${#res_dirs[@]} res dirs, R.java for $app_pkg and $(echo "$pkgs" | tr : '\n' | wc -l) AAR packages"
