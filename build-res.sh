#!/bin/bash
# Android resources for a Maven build without the Android SDK (Debian aapt v1 + framework-res API 29).
# Called by Maven (generate-sources) from the project dir: build-res.sh <android-all.jar> <app package>
# In:  target/aars/*.aar (dependency:copy-dependencies), src/main/{AndroidManifest.xml,res,assets}
# Out: target/classes (all AAR classes), target/generated-sources/r (R.java of every library package,
#      and of the app unless src/main/java already has one), target/resources.ap_, Robolectric test_config.
set -euo pipefail
AA=$1 APP=$2 T=target FW=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar $T/aapt $T/generated-sources/r; mkdir -p $T/aar $T/aapt/gen $T/aapt/fwx/res/values $T/generated-sources/r $T/classes
S=() P=()
for a in $T/aars/*.aar; do
  d=$T/aar/$(basename $a .aar); unzip -qo $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $T/classes; done
  [ -d $d/res ] || continue
  # aapt2-era AAR res -> aapt v1: <id/> tag, % dimens, format on android: attrs, duplicate attrs in a styleable, forward @id refs
  find $d/res -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
    s/<dimen name="([^"]+)">([^<]*%)<\/dimen>/<item name="$1" type="dimen">$2<\/item>/g;
    s/<attr format="[^"]*" name="(android:[^"]+)"/<attr name="$1"/g;
    s{(<declare-styleable\b.*?</declare-styleable>)}{my $b=$1; my %s; $b=~s/(<attr\b[^>]*?name="([^"]+)"[^>]*?\/>)/$s{$2}++ ? "" : $1/ge; $b}gse;
    s/"\@id\//"\@+id\//g unless $ARGV =~ m{/values[^/]*/};'
  S+=(-S $d/res); P+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1))
done
rm -rf $T/classes/module-info.class $T/classes/META-INF/versions $T/classes/META-INF/MANIFEST.MF
# Framework resources added in API 30-35 (android:lStar, @android:color/system_*, ...): declare them, with the ids
# android-all's android.R has, in a second "android" package that aapt loads next to the API 29 framework-res.apk.
aapt dump resources $FW | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' > $T/aapt/fw29.names
javap -constants -cp "$AA" 'android.R$attr' 'android.R$color' 'android.R$dimen' 'android.R$string' 'android.R$integer' 'android.R$bool' 'android.R$id' |
awk 'NR==FNR{have[$1" "$2]=1; next}
  /^public final class android.R\$/{t=$4; sub(/.*\$/,"",t); next}
  /public static final int .* = [0-9]+;/{n=$5; v=$7; sub(/;/,"",v); if (have[t" "n]) next
    printf "<public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, n, v
    if (t=="attr") printf "<attr name=\"%s\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n", n
    else if (t=="color") printf "<color name=\"%s\">#0000</color>\n", n
    else if (t=="dimen") printf "<dimen name=\"%s\">0dp</dimen>\n", n
    else if (t=="string") printf "<string name=\"%s\">x</string>\n", n
    else if (t=="integer") printf "<integer name=\"%s\">0</integer>\n", n
    else if (t=="bool") printf "<bool name=\"%s\">false</bool>\n", n
    else printf "<item type=\"id\" name=\"%s\"/>\n", n }
  BEGIN{print "<resources>"} END{print "</resources>"}' $T/aapt/fw29.names - > $T/aapt/fwx/res/values/public.xml
echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > $T/aapt/fwx/AndroidManifest.xml
aapt package -f -x -M $T/aapt/fwx/AndroidManifest.xml -S $T/aapt/fwx/res -F $T/aapt/fwx.apk
# aapt v1 has no res/navigation type: compile graphs as res/xml and alias them as <item type="navigation">
cp -r src/main/res $T/aapt/res
if [ -d $T/aapt/res/navigation ]; then mkdir -p $T/aapt/res/xml; { echo '<resources>'
  for f in $T/aapt/res/navigation/*.xml; do n=$(basename $f .xml); mv $f $T/aapt/res/xml/$n.xml
    echo "<item type=\"navigation\" name=\"$n\">@xml/$n</item>"; done; echo '</resources>'; } > $T/aapt/res/values/navigation-aliases.xml
  rmdir $T/aapt/res/navigation; fi
# Pin the ids of the committed R.java: every resource that res/ defines and R.java names gets R.java's id
perl -e 'my ($r, $j) = @ARGV; my %def;
  for my $f (glob("$r/*/*")) { my ($d, $n) = $f =~ m{/(\w+)[^/]*/(\w+)[^/]*$}; open my $h, "<", $f; local $/; my $x = <$h>;
    $def{"id $_"} = $_ for $x =~ /\@\+id\/(\w+)/g; $def{"$d $n"} = $n, next unless $d eq "values";
    while ($x =~ /<([\w-]+)\s([^>]*)>/g) { my ($t, $a) = ($1, $2); next unless $a =~ /\bname="([^"]+)"/; my $n = $1;
      $t = $a =~ /\btype="(\w+)"/ ? $1 : $t =~ /array$/ ? "array" : $t; (my $k = $n) =~ tr/./_/; $def{"$t $k"} = $n } }
  my $t; print "<resources>\n"; open my $h, "<", $j; while (<$h>) { $t = $1 if /class (\w+) \{/;
    print "<public type=\"$t\" name=\"$def{\"$t $1\"}\" id=\"$2\"/>\n" if /int (\w+)=(0x\w+);/ && $def{"$t $1"} }
  print "</resources>\n"' $T/aapt/res src/main/java/${APP//.//}/R.java > $T/aapt/pins.xml
mv $T/aapt/pins.xml $T/aapt/res/values/public.xml
# aapt v1 only accepts <public type="id"> for ids defined in values (not by @+id in layouts)
{ echo '<resources>'; sed -n 's/.*<public type="id" name="\([^"]*\)".*/\1/p' $T/aapt/res/values*/*.xml | sort -u | while read n; do
  grep -qs "<item type=\"id\" name=\"$n\"\|<item name=\"$n\" type=\"id\"\|<id name=\"$n\"" $T/aapt/res/values*/*.xml || echo "<item type=\"id\" name=\"$n\"/>"; done
  echo '</resources>'; } > $T/aapt/ids.xml; mv $T/aapt/ids.xml $T/aapt/res/values/public-ids.xml
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
# app res first (first -S wins), then every library; ResTable's "entry count"/"beyond type" warnings come from the 2-package android group
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S $T/aapt/res "${S[@]}" "${A[@]}" \
  -I $FW -I $T/aapt/fwx.apk --extra-packages "$(printf '%s\n' "${P[@]}" | sort -u | paste -sd:)" \
  -J $T/aapt/gen -F $T/resources.ap_ 2>&1 | { grep -v '^ResourceType W' || true; }
# keep a hand-written R.java (fixed ids pinned by res/values/public.xml) instead of aapt's
(cd $T/aapt/gen && find . -name R.java) | while read f; do
  [ -f src/main/java/$f ] || { mkdir -p $(dirname $T/generated-sources/r/$f); cp $T/aapt/gen/$f $T/generated-sources/r/$f; }; done
mkdir -p $T/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$T/resources.ap_" "$APP" > $T/test-classes/com/android/tools/test_config.properties
