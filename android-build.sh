#!/usr/bin/env bash
# Puts the AAR closure of android-deps.txt on the class path (target/classes) and makes R classes
# and the resource apk with aapt, for kotlinc and Robolectric. Run by Maven: android-build.sh <local repo>
set -e
t=target; [ -f $t/android/done ] && exit 0
mkdir -p $t/deps $t/android/r $t/test-classes/com/android/tools
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><dependencies>'
  sed -E 's#(.*):(.*):(.*):(.*)#<dependency><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>\4</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>#' android-deps.txt
  echo '</dependencies></project>'; } > $t/deps/pom.xml
mvn -q -B -f $t/deps/pom.xml dependency:copy-dependencies -Dmaven.repo.local="$1" \
  -DoutputDirectory=aar -Dmdep.useSubDirectoryPerArtifact=true
cd $t/deps/aar
for a in */*.aar; do (cd "$(dirname "$a")" && unzip -qo "$(basename "$a")"); done
for j in */*.jar */libs/*.jar; do
  [ -f "$j" ] && unzip -qn "$j" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d ../../classes
done
sed -i -E 's#<id name="([^"]*)"/>#<item name="\1" type="id"/>#g; s#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#g' */res/values*/*.xml
pkgs=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' */AndroidManifest.xml | sort -u | paste -sd:)
cd ../../..
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  $(printf -- '-S %s ' $t/deps/aar/*/res) -F $t/android/resources.ap_ -m -J $t/android/r --extra-packages "$pkgs"
javac -nowarn --release 17 -d $t/classes $(find $t/android/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dalvino.app\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/android/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
touch $t/android/done
