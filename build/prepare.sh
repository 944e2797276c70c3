#!/bin/sh
# Run by Maven (generate-sources) from the project's root: $1 is JAVA_HOME, the rest are the AAR
# dependencies. Puts each AAR's classes into target/classes, has aapt make R and the resource apk
# that Robolectric reads, and has gcc build the game-library stand-in.
set -e
java_home=$1
shift
mkdir -p target/classes target/aar target/r target/native
for aar in "$@"; do
	dir=target/aar/$(basename "$aar" .aar)
	rm -rf "$dir"
	unzip -qo "$aar" -d "$dir"
	[ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay --extra-packages com.bytedance:androidx.startup \
	-M src/main/AndroidManifest.xml -S src/main/res -S target/aar/startup-runtime-*/res \
	-S target/aar/play-services-basement-*/res \
	-I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/resources.ap_
gcc -shared -fPIC -I"$java_home/include" -I"$java_home/include/linux" stubs/native/game.c \
	-o target/native/libgame.so
