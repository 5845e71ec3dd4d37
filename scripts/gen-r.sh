#!/usr/bin/env bash
# Run by scripts/prepare-build.sh from the repo root, after the AARs are unpacked into
# target/aars/<name>/. Builds the app's resources with Debian's aapt (v1, Android 10 framework)
# and writes:
#  - target/resources.ap_: the resource package (manifest, resources.arsc, res/ files);
#  - target/generated-sources/r/**/R.java: the R class of the manifest's package with every id,
#    and for each other package whose R the code names (imports, x.y.R.type.name, same-package R)
#    and each AAR's package, an R whose nested classes extend the main one (same ids);
#  - target/classes/com/android/tools/test_config.properties for Robolectric (binary resources).
# AAR res dirs are overlaid (--auto-add-overlay) after src/main/res, as copies that this aapt
# reads (see the prep step below). Runs again only for what changed.
set -euo pipefail
# (run from the repo root)
T=target
W=$T/gen-r
FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
OUTSRC=$T/generated-sources/r
ATTR_TYPE=0x04   # type id of attr in the code's numeric ids
mkdir -p "$W" "$OUTSRC"

# 1. Resources: prep + aapt, only when the app's res, the manifest or the AARs changed.
STAMP=$W/aapt.stamp
if [ ! -f "$STAMP" ] || [ ! -f "$T/resources.ap_" ] || [ -n "$(find src/main/res "$MANIFEST" "$T/aars" -newer "$STAMP" -print -quit 2>/dev/null)" ]; then
  [ -f "$W/fwres.txt" ] || aapt dump resources "$FW" 2>/dev/null \
    | sed -nE 's/.*spec resource 0x01[0-9a-f]{6} android:([a-z]+\/[A-Za-z0-9_.]+).*/\1/p' > "$W/fwres.txt"
  rm -rf "$W/aar-res"; mkdir -p "$W/aar-res"
  python3 - "$T/aars" "$W/aar-res" "$W/fwres.txt" <<'PYEOF'
# Copies each AAR's res/ into OUT/<aar>/ in a form that aapt v1 compiles: <id name=x/> becomes
# <item type="id" name=x/>; <macro> values are put in place of their @macro/ refs;
# <dimen>N%</dimen> becomes a fraction item; android: attrs given a format in a styleable lose
# it; "@id/x" in XML files becomes "@+id/x". Refs to framework resources newer than this
# framework-res are left out: such an android: attr (style item, styleable entry, XML attribute)
# is dropped, and so is each resource naming an unknown @android: resource, then (repeatedly)
# each one naming a resource left with no definition (all of them -v31/-v34 variants today).
# Writes OUT/stripped-android-attrs.txt and OUT/dropped.txt. Unchanged files are hard links.
import os, re, sys
aars, out, fwfile = sys.argv[1], sys.argv[2], sys.argv[3]
fwres = set(open(fwfile).read().split())
known = set(n[5:] for n in fwres if n.startswith('attr/'))
stripped = set()
def unknown(n):
    if n in known: return False
    stripped.add(n); return True
macro_re = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)
item_re = re.compile(r'\s*<item\s+name="android:([A-Za-z0-9_]+)"[^>]*?(?:/>|>.*?</item>)', re.S)
sattr_re = re.compile(r'\s*<attr\s+name="android:([A-Za-z0-9_]+)"\s*/>')
xattr_re = re.compile(r'\s+android:([A-Za-z0-9_]+)="[^"]*"')
fmt_re = re.compile(r'<attr\s+format="[^"]*"\s+name="android:')
styleable_re = re.compile(r'(<declare-styleable\b[^>]*>)(.*?)(</declare-styleable>)', re.S)
attr_name_re = re.compile(r'<attr\s+name="([^"]+)"')
ref_re = re.compile(r'@\+?(android:)?([a-z]+)/([A-Za-z0-9_.]+)')
elem_re = re.compile(r'<!--.*?-->|<([a-z-]+)\b([^>]*?)(?:/>|>(.*?)</\1>)', re.S)
name_re = re.compile(r'\bname="([^"]+)"')
type_re = re.compile(r'\btype="([^"]+)"')
TAGTYPE = {'string-array': 'array', 'integer-array': 'array', 'declare-styleable': 'styleable'}
REFTYPES = ('color', 'dimen', 'drawable', 'string', 'style', 'layout', 'anim', 'animator', 'integer',
            'bool', 'array', 'font', 'xml', 'interpolator', 'mipmap', 'plurals', 'raw')
def dedupe(m):
    seen = set()
    def one(am):
        n = attr_name_re.match(am.group(0)).group(1)
        if n in seen: return ''
        seen.add(n); return am.group(0)
    body = re.sub(r'<attr\s+name="[^"]+"\s*/>|<attr\s+name="[^"]+"[^/>]*>.*?</attr>', one, m.group(2), flags=re.S)
    return m.group(1) + body + m.group(3)
def refs(text):
    return set((a, t, n) for a, t, n in ref_re.findall(text) if t != 'id')
units = []   # [aar, relpath, kind, key, text, refs, srcpath]
for aar in sorted(os.listdir(aars)):
    src = os.path.join(aars, aar, 'res')
    if not os.path.isdir(src) or not any(os.scandir(src)): continue
    files = []
    for dp, dn, fn in os.walk(src):
        files += [os.path.join(dp, f) for f in fn]
    texts, macros = {}, {}
    for p in files:
        if p.endswith('.xml'):
            s = open(p, encoding='utf-8').read(); texts[p] = s
            if '<macro' in s:
                for n, v in macro_re.findall(s): macros[n] = v.strip()
    for p in sorted(files):
        rel = os.path.relpath(p, src); d = rel.split(os.sep)[0]
        s = texts.get(p)
        if s is None:
            units.append([aar, rel, 'bin', d.split('-')[0] + '/' + os.path.basename(p).split('.')[0], None, set(), p]); continue
        t = macro_re.sub('', s) if '<macro' in s else s
        if '@macro/' in t: t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], t)
        if d.startswith('values'):
            t = re.sub(r'<id\s+name=', '<item type="id" name=', t)
            t = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', t)
            t = fmt_re.sub('<attr name="android:', t)
            t = item_re.sub(lambda m: '' if unknown(m.group(1)) else m.group(0), t)
            t = sattr_re.sub(lambda m: '' if unknown(m.group(1)) else m.group(0), t)
            if '<declare-styleable' in t: t = styleable_re.sub(dedupe, t)
            units.append([aar, rel, 'values', None, t, set(), p])
        else:
            t = t.replace('"@id/', '"@+id/')
            t = xattr_re.sub(lambda m: '' if unknown(m.group(1)) else m.group(0), t)
            units.append([aar, rel, 'file', d.split('-')[0] + '/' + os.path.basename(p)[:-4], t, refs(t), p])
elems, defs = {}, {}
for u in units:
    if u[2] == 'values':
        lst = []
        rm = re.search(r'<resources\b[^>]*>', u[4])
        for m in elem_re.finditer(u[4], rm.end() if rm else 0):
            if m.group(1) is None or m.group(1) in ('resources', 'eat-comment', 'skip', 'public'): continue
            nm = name_re.search(m.group(2)); tp = type_re.search(m.group(2))
            if not nm: continue
            typ = tp.group(1) if (m.group(1) == 'item' and tp) else TAGTYPE.get(m.group(1), m.group(1))
            lst.append([typ + '/' + nm.group(1), m, refs(m.group(0)), False])
        elems[id(u)] = lst
        for e in lst: defs.setdefault(e[0], []).append(e)
    else:
        defs.setdefault(u[3], []).append(u)
def alive(key):
    return any(not (x[3] if len(x) == 4 else x[2] == 'dropped') for x in defs.get(key, []))
def bad(rs):
    for a, t, n in rs:
        if a:
            if t + '/' + n not in fwres: return True
        elif t in REFTYPES and (t + '/' + n) in defs and not alive(t + '/' + n):
            return True
    return False
dropped, changed = [], True
while changed:
    changed = False
    for u in units:
        if u[2] == 'file' and bad(u[5]):
            u[2] = 'dropped'; dropped.append(u[0] + '/' + u[1]); changed = True
        elif u[2] == 'values':
            for e in elems[id(u)]:
                if not e[3] and bad(e[2]):
                    e[3] = True; dropped.append(u[0] + '/' + u[1] + ' ' + e[0]); changed = True
for u in units:
    if u[2] == 'dropped': continue
    q = os.path.join(out, u[0], u[1]); t = u[4]
    if u[2] == 'values':
        for m in reversed([e[1] for e in elems[id(u)] if e[3]]): t = t[:m.start()] + t[m.end():]
    os.makedirs(os.path.dirname(q), exist_ok=True)
    if t is None or t == open(u[6], encoding='utf-8').read(): os.link(u[6], q)
    else: open(q, 'w', encoding='utf-8').write(t)
open(os.path.join(out, 'stripped-android-attrs.txt'), 'w').write(''.join(n + '\n' for n in sorted(stripped)))
open(os.path.join(out, 'dropped.txt'), 'w').write(''.join(n + '\n' for n in dropped))
PYEOF
  S=()
  [ -d src/main/res ] && S+=(-S src/main/res)
  for d in "$W"/aar-res/*/; do [ -d "$d" ] && S+=(-S "${d%/}"); done
  rm -rf "$W/aapt-java"; mkdir -p "$W/aapt-java"
  aapt package -f -m --auto-add-overlay -M "$MANIFEST" "${S[@]}" -I "$FW" \
    -J "$W/aapt-java" --output-text-symbols "$W" -F "$T/resources.ap_.tmp"
  # The code's attr ids are 0x7f04....; this aapt needs attr as type 0x01 (public.xml pins the
  # attrs there), so attr and the type aapt put at 0x04 swap places in the package and R.txt.
  python3 - "$T/resources.ap_.tmp" "$W/R.txt" 0x01 "$ATTR_TYPE" <<'PYEOF'
# Swaps two type ids (A <-> B) of package 0x7f in an aapt-made APK and its R.txt: type chunks,
# the type string pool, every reference in resources.arsc and in the binary XML files.
import struct, sys, zipfile, shutil, os
apk, rtxt, A, B = sys.argv[1], sys.argv[2], int(sys.argv[3], 0), int(sys.argv[4], 0)
def fix(v):
    if (v >> 24) == 0x7f:
        t = (v >> 16) & 0xff
        if t == A: return (v & 0xff00ffff) | (B << 16)
        if t == B: return (v & 0xff00ffff) | (A << 16)
    return v
def fix_value(buf, off):   # Res_value at off: size u16, res0 u8, dataType u8, data u32
    dt = buf[off + 3]
    if dt in (0x01, 0x02, 0x07, 0x08):
        d = struct.unpack_from('<I', buf, off + 4)[0]
        struct.pack_into('<I', buf, off + 4, fix(d))
def table_type(buf, off):
    hsz, size = struct.unpack_from('<HI', buf, off + 2)
    tid = buf[off + 8]; count, start = struct.unpack_from('<II', buf, off + 12)
    buf[off + 8] = {A: B, B: A}.get(tid, tid)
    for i in range(count):
        eo = struct.unpack_from('<I', buf, off + hsz + 4 * i)[0]
        if eo == 0xffffffff: continue
        e = off + start + eo
        esz, flags = struct.unpack_from('<HH', buf, e)
        if flags & 1:
            parent, n = struct.unpack_from('<II', buf, e + 8)
            struct.pack_into('<I', buf, e + 8, fix(parent))
            m = e + esz
            for j in range(n):
                name = struct.unpack_from('<I', buf, m)[0]
                struct.pack_into('<I', buf, m, fix(name))
                fix_value(buf, m + 4); m += 12
        else:
            fix_value(buf, e + esz)
def arsc(data):
    buf = bytearray(data)
    hsz = struct.unpack_from('<H', buf, 2)[0]
    off = hsz
    while off < len(buf):
        ctype, chsz, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0200 and struct.unpack_from('<I', buf, off + 8)[0] == 0x7f:
            tstr = struct.unpack_from('<I', buf, off + 8 + 4 + 256)[0]
            p = off + tstr   # type string pool: swap the offsets of entries A-1 and B-1
            phsz = struct.unpack_from('<H', buf, p + 2)[0]
            ia, ib = p + phsz + 4 * (A - 1), p + phsz + 4 * (B - 1)
            va, vb = buf[ia:ia + 4], buf[ib:ib + 4]
            buf[ia:ia + 4], buf[ib:ib + 4] = vb, va
            # children after the header: pools, then typeSpec/type chunks (rewritten by type id)
            c = off + chsz; head = []; groups = {}; order = []
            while c < off + csize:
                t2, h2, s2 = struct.unpack_from('<HHI', buf, c)
                if t2 == 0x0202:
                    buf[c + 8] = {A: B, B: A}.get(buf[c + 8], buf[c + 8])
                elif t2 == 0x0201:
                    table_type(buf, c)
                if t2 in (0x0201, 0x0202):
                    groups.setdefault(buf[c + 8], []).append(bytes(buf[c:c + s2]))
                else:
                    head.append(bytes(buf[c:c + s2]))
                c += s2
            body = b''.join(head) + b''.join(b''.join(groups[k]) for k in sorted(groups))
            buf[off + chsz:off + csize] = body
        off += csize
    return bytes(buf)
def xml(data):
    buf = bytearray(data)
    if len(buf) < 8 or struct.unpack_from('<H', buf, 0)[0] != 0x0003: return data
    off = struct.unpack_from('<H', buf, 2)[0]
    while off < len(buf):
        ctype, chsz, csize = struct.unpack_from('<HHI', buf, off)
        if ctype == 0x0180:
            for i in range((csize - chsz) // 4):
                q = off + chsz + 4 * i
                struct.pack_into('<I', buf, q, fix(struct.unpack_from('<I', buf, q)[0]))
        elif ctype == 0x0102:
            ext = off + chsz
            astart, asize, acount = struct.unpack_from('<HHH', buf, ext + 8)
            for i in range(acount):
                fix_value(buf, ext + astart + i * asize + 12)
        elif ctype == 0x0104:
            fix_value(buf, off + chsz + 4)
        off += csize
    return bytes(buf)
tmp = apk + '.swap'
with zipfile.ZipFile(apk) as zin, zipfile.ZipFile(tmp, 'w') as zout:
    for info in zin.infolist():
        d = zin.read(info)
        if info.filename == 'resources.arsc': d = arsc(d)
        elif info.filename.endswith('.xml'): d = xml(d)
        zout.writestr(info, d)
os.replace(tmp, apk)
out = []
for l in open(rtxt):
    p = l.rstrip('\n').split(' ', 3)
    if p[0] == 'int' and p[3].startswith('0x'):
        p[3] = '0x%08x' % fix(int(p[3], 16))
    elif p[0] == 'int[]':
        ids = [fix(int(x, 16)) for x in p[3].strip().strip('{}').replace(',', ' ').split()]
        p[3] = '{ ' + ', '.join('0x%08x' % x for x in ids) + ' }'
    out.append(' '.join(p))
open(rtxt, 'w').write('\n'.join(out) + '\n')
PYEOF
  mv "$T/resources.ap_.tmp" "$T/resources.ap_"
  touch "$STAMP"
fi

# 2. R classes (rewritten only where their text changed) and Robolectric's test config.
python3 - "$W/R.txt" "$MANIFEST" "$T/aars" src/main/java "$OUTSRC" "$W/aar-res/stripped-android-attrs.txt" <<'PYEOF'
import os, re, sys, subprocess, collections
rtxt, manifest, aars, srcdir, outdir, strippedf = sys.argv[1:7]
mainpkg = re.search(r'package="([^"]+)"', open(manifest).read()).group(1)
# android attrs that this framework-res lacks (stripped from the AARs' styleables) and their ids
ANDROID_ATTRS = {'lStar': 0x01010647, 'clipToOutline': 0x01010628,
                 'windowSplashScreenAnimatedIcon': 0x0101062d, 'windowSplashScreenAnimationDuration': 0x0101062e,
                 'windowSplashScreenBackground': 0x0101062c, 'windowSplashScreenIconBackgroundColor': 0x01010630}
ints = collections.OrderedDict(); arrays = {}; kids = collections.defaultdict(dict)
for l in open(rtxt):
    p = l.split(' ', 3)
    if len(p) < 4: continue
    if p[0] == 'int[]': arrays[p[2]] = [int(x, 16) for x in p[3].strip().strip('{}').replace(',', ' ').split()]
    elif p[1] == 'styleable': kids['_'][p[2]] = int(p[3])
    else: ints.setdefault(p[1], collections.OrderedDict())[p[2]] = int(p[3], 16)
# styleable children: the longest styleable name that prefixes the child name
def split_child(k):
    best = None
    for i, c in enumerate(k):
        if c == '_' and k[:i] in arrays and (k[:i] + '_' + k[i+1:]) == k: best = i
    return (k[:best], k[best+1:]) if best is not None else (None, None)
sty = collections.defaultdict(dict)   # styleable -> {child: index}
for k, v in kids['_'].items():
    s, c = split_child(k)
    if s: sty[s][c] = v
# add back android attrs that the AARs' R.txt name in a styleable but this aapt could not keep
stripped = set(open(strippedf).read().split()) if os.path.exists(strippedf) else set()
for d in sorted(os.listdir(aars)):
    f = os.path.join(aars, d, 'R.txt')
    if not os.path.isfile(f): continue
    for l in open(f):
        p = l.split()
        if len(p) == 4 and p[0] == 'int' and p[1] == 'styleable':
            s, c = split_child(p[2])
            if s and c not in sty[s] and c.startswith('android_') and c[8:] in ANDROID_ATTRS:
                ids = [x for x in arrays[s]]
                names = sorted(sty[s], key=lambda n: sty[s][n])
                pairs = sorted(list(zip(ids, names)) + [(ANDROID_ATTRS[c[8:]], c)])
                arrays[s] = [a for a, _ in pairs]; sty[s] = {n: i for i, (_, n) in enumerate(pairs)}
def java_main():
    o = ['/* Made by scripts/gen-r.sh from aapt\'s symbols. */', 'package %s;' % mainpkg, '',
         'public final class R {']
    for t in sorted(set(ints) | {'styleable'}):
        o.append('  public static class %s {' % t)
        if t == 'styleable':
            for s in sorted(arrays):
                o.append('    public static final int[] %s = {%s};' % (s, ', '.join('0x%08x' % x for x in arrays[s])))
                for c, i in sorted(sty[s].items()): o.append('    public static final int %s_%s = %d;' % (s, c, i))
        else:
            for n, v in ints[t].items(): o.append('    public static final int %s = 0x%08x;' % (n, v))
        o.append('  }')
    o.append('}')
    return '\n'.join(o) + '\n'
types = sorted(set(ints) | {'styleable'})
def java_alias(pkg):
    o = ['/* Made by scripts/gen-r.sh: the ids of %s.R. */' % mainpkg, 'package %s;' % pkg, '', 'public final class R {']
    for t in types: o.append('  public static final class %s extends %s.R.%s {}' % (t, mainpkg, t))
    o.append('}')
    return '\n'.join(o) + '\n'
# the packages whose R the code names
own_r = set(); pkgs = set()
TY = 'string|id|drawable|color|dimen|style|attr|layout|plurals|styleable|font|raw|array|bool|integer|xml|mipmap|anim|animator|menu|interpolator|navigation|fraction|transition'
imp_re = re.compile(r'^import\s+([\w.]+)\.R(?:\s+as\s+\w+)?\s*;?\s*$', re.M)
fq_re = re.compile(r'(?<![\w.])((?:[a-z]\w*\.)+)R\.(?:' + TY + r')\.')
bare_re = re.compile(r'(?<![\w.])R\.(?:' + TY + r')\.')
pkg_re = re.compile(r'^package\s+([\w.]+)', re.M)
for dp, dn, fn in os.walk(srcdir):
    for f in fn:
        if not f.endswith(('.kt', '.java')): continue
        p = os.path.join(dp, f)
        s = open(p, encoding='utf-8', errors='replace').read()
        m = pkg_re.search(s); own = m.group(1) if m else ''
        if f in ('R.java', 'R.kt'): own_r.add(own); continue
        if 'R.' not in s: continue
        imps = imp_re.findall(s); pkgs.update(imps)
        pkgs.update(q[:-1] for q in fq_re.findall(s))
        if not imps and bare_re.search(s): pkgs.add(own)
for d in sorted(os.listdir(aars)):
    f = os.path.join(aars, d, 'R.txt'); m = os.path.join(aars, d, 'AndroidManifest.xml')
    if os.path.isfile(f) and os.path.getsize(f) > 0 and os.path.isfile(m):
        pkgs.add(re.search(r'package="([^"]+)"', open(m).read()).group(1))
pkgs = sorted(p for p in pkgs if p and not p.startswith('android') or p.startswith('androidx'))
pkgs = [p for p in pkgs if p not in own_r and p != mainpkg]
want = {os.path.join(outdir, *mainpkg.split('.'), 'R.java'): java_main()}
for p in pkgs: want[os.path.join(outdir, *p.split('.'), 'R.java')] = java_alias(p)
for path, text in want.items():
    if not os.path.exists(path) or open(path).read() != text:
        os.makedirs(os.path.dirname(path), exist_ok=True); open(path, 'w').write(text)
for dp, dn, fn in os.walk(outdir):
    for f in fn:
        p = os.path.join(dp, f)
        if p not in want: os.remove(p)
PYEOF

# Robolectric reads this from the test class path (binary resources mode).
CFG=$T/classes/com/android/tools/test_config.properties
mkdir -p "$(dirname "$CFG")"
PKG=$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$MANIFEST" | head -1)
NEW="android_merged_manifest=$PWD/$MANIFEST
android_merged_resources=$PWD/src/main/res
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$PKG"
[ -f "$CFG" ] && [ "$(cat "$CFG")" = "$NEW" ] || printf '%s\n' "$NEW" > "$CFG"
