#!/usr/bin/env bash
# Developer check (not used by Maven or CI): aapt, then javac of src/main/java + stubs/android into a
# private temp dir. If aapt fails, its errors are printed and a stand-in R is made from the names
# the code uses, so Java errors still show.
cd /work/main
O=$(mktemp -d /tmp/check.XXXX)
B=/tmp/checkbase
FW=/usr/share/android-framework-res/framework-res.apk
res=(); pkgs=()
for d in $B/aar-x/com.android.support.* $B/aar-x/com.github.bumptech.glide.glide-* $B/aar-x/com.makeramen.*; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
mkdir -p $O/r $O/classes
if ! aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -I $FW -J $O/r --extra-packages "$extra" > $O/aapt.log 2>&1; then
  echo "== aapt FAILED (first 40 lines):"; grep -v '^$' $O/aapt.log | head -40
  echo "== using a stand-in R for the Java check"
  python3 - "$O/r" <<'PY'
import re,os,sys,subprocess
names={}
out=subprocess.run("grep -rhoE 'R\\.[a-z]+\\.[A-Za-z0-9_]+' src/main/java stubs/android 2>/dev/null",shell=True,capture_output=True,text=True).stdout
for m in set(out.split()):
    _,t,n=m.split('.'); names.setdefault(t,set()).add(n)
i=0x7f000001
src="package com.mellevia.tucao;\npublic final class R {\n"
for t,ns in names.items():
    src+=" public static final class %s {\n"%t
    for n in sorted(ns): src+="  public static final int %s=%d;\n"%(n,i); i+=1
    src+=" }\n"
src+="}\n"
os.makedirs(sys.argv[1]+"/com/mellevia/tucao",exist_ok=True)
open(sys.argv[1]+"/com/mellevia/tucao/R.java","w").write(src)
PY
else
  echo "== aapt ok"
fi
javac -nowarn -Xmaxerrs 2000 -encoding UTF-8 -proc:none -d $O/classes -cp "$B/classes:$(cat /tmp/checkbase-cp.txt)" $(find src/main/java stubs/android $O/r -name '*.java') > $O/javac.log 2>&1
echo "== javac: $(grep -c ': error:' $O/javac.log) errors"; grep -A2 ': error:' $O/javac.log | head -${LINES_MAX:-400}
echo "(full logs in $O)"
