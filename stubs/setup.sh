#!/usr/bin/env bash
# Test setup: installs the Debian packages the tests need (socat for the serial line stand-in,
# libusb-1.0-0 for the real USB library).
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v socat >/dev/null || ! dpkg -s libusb-1.0-0 >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq socat libusb-1.0-0 >/dev/null
fi
