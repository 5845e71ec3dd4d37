#!/usr/bin/env python3
"""Recomputes pending.txt: starts from the given files (none: every file is tried), compiles with
Maven, adds each file that has errors, and repeats until the rest compiles. Prints the files
added that were not in pending.txt before (a file that broke must be mended, not left out).
Usage, from the repo root: python3 scripts/recompute-pending.py [path ...]"""
import os, re, subprocess, sys, time

root = subprocess.run(["git", "rev-parse", "--show-toplevel"], capture_output=True, text=True).stdout.strip()
os.chdir(root)
before = set(open("pending.txt").read().split()) if os.path.exists("pending.txt") else set()
pend = set(sys.argv[1:])
pattern = re.compile(r"^\[ERROR\] " + re.escape(root) + r"/target/filtered-src/(\S+?\.(?:kt|java))[:\s]", re.M)
while True:
    open("pending.txt", "w").write("".join(p + "\n" for p in sorted(pend)))
    start = time.time()
    run = subprocess.run(["mvn", "-B", "-o", "compile"], capture_output=True, text=True)
    bad = set(pattern.findall(run.stdout + run.stderr))
    print(f"compile: exit {run.returncode}, {len(bad)} files with errors, {time.time() - start:.0f}s", flush=True)
    if run.returncode == 0:
        break
    if not bad:
        sys.exit("the build failed without file errors: run mvn -B -o compile to see why")
    pend |= bad
print(f"pending: {len(pend)}; newly left out: {' '.join(sorted(pend - before)) or 'none'}")
