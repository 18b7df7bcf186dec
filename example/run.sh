#!/usr/bin/env bash
# Builds the SDK, starts the printer stand-in, runs the example against it and stops the stand-in.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B compile dependency:build-classpath -Dmdep.outputFile=target/cp.txt
CP="target/classes:$(cat target/cp.txt)"
java -cp "$CP" stubs/PrinterStandIn.java 127.0.0.1 &
STANDIN=$!
trap 'kill $STANDIN' EXIT
for i in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/3007) 2>/dev/null && break; sleep 0.2; done
java -cp "$CP" example/Example.java 127.0.0.1
sleep 1
