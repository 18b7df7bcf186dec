#!/usr/bin/env bash
# Test setup: installs the Debian packages the tests need (socat for the serial line stand-in,
# gcc for the build's two C stand-ins).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v socat >/dev/null || ! command -v gcc >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq socat gcc >/dev/null
fi
