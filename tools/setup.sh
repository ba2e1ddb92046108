#!/usr/bin/env bash
# Machine setup (as root, once per machine; CI runs it every time, it is a no-op when done):
# Debian's aapt v1 and the API-29 framework-res.apk, plus unzip and perl used by android-res.sh.
set -euo pipefail
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
perl -MFile::Find -e1 2>/dev/null || need+=(perl)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${need[@]}"
fi
aapt version
