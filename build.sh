#!/usr/bin/env bash
# Installs what the build needs when missing (Debian's aapt and framework-res, as root), then
# runs Maven with the given goals (default: test). Examples: ./build.sh test, ./build.sh -Pstart test
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
exec mvn -B --no-transfer-progress "${@:-test}"
