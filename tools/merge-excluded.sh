#!/usr/bin/env bash
# git merge driver for build-excluded.txt: a path stays listed only if the base and both sides still list it.
# Set up once per clone: git config merge.excluded.driver 'bash tools/merge-excluded.sh %O %A %B'
set -euo pipefail
base=$1 ours=$2 theirs=$3
sort -u "$ours" | comm -12 - <(sort -u "$theirs") | comm -12 - <(sort -u "$base") > "$ours.merged"
mv "$ours.merged" "$ours"
