#!/usr/bin/env bash
# Rebuilds the tail of kept-out.txt: compiles, appends each source file that the compiler reports an
# error in, and repeats until the build compiles. To test every such file again, delete the lines
# under the last heading of kept-out.txt first; then compare with the old list: where a kept-out copy
# declares a class a built file declares too, the error may name the built file, which then goes out
# with what uses it (put those back). Maven runs offline: run the build once before.
set -uo pipefail
cd "$(dirname "$0")/.."
for round in $(seq 1 80); do
  if mvn -B -o compile > target/keep-out.log 2>&1; then
    echo "compiles after $round rounds"; exit 0
  fi
  new=$(grep -oE '/target/app-src/[^:]+\.(kt|java)' target/keep-out.log | sed 's#^/target/app-src/#src/main/java/#' | sort -u)
  if [ -z "$new" ]; then
    echo "the build fails in no source file: see target/keep-out.log"; exit 1
  fi
  printf '%s\n' "$new" >> kept-out.txt
  echo "round $round: $(printf '%s\n' "$new" | wc -l) more files kept out"
done
echo "still failing after $round rounds"; exit 1
