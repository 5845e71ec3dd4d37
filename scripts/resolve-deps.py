#!/usr/bin/env python3
"""Flat resolver for pom.xml: walks the poms from scripts/deps-roots.txt (with the versions
forced in scripts/deps-pins.txt; DROP leaves a group out), keeps the highest version of each
group:artifact and prints g:a:v:packaging lines, from which pom.xml lists every library with
its exact version and no transitive resolution.
Usage: python3 scripts/resolve-deps.py scripts/deps-roots.txt scripts/deps-pins.txt"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
from concurrent.futures import ThreadPoolExecutor
REPO=os.path.expanduser('~/.m2/repository')
pins={}   # g:a -> forced version
for l in open(sys.argv[2]) if len(sys.argv)>2 else []:
    l=l.strip()
    if l and not l.startswith('#'):
        g,a,v=l.split(':')[:3]; pins[g+':'+a]=v
def pin(g,a,v):
    if g+':'+a in pins: return pins[g+':'+a]
    return pins.get(g+':*',v)
def dropped(g,a): return pins.get(g+':'+a)=='DROP' or pins.get(g+':*')=='DROP'
def pom_path(g,a,v): return f"{REPO}/{g.replace('.','/')}/{a}/{v}/{a}-{v}.pom"
def fetch(g,a,v):
    p=pom_path(g,a,v)
    if not os.path.exists(p):
        subprocess.run(['mvn','-q','-B','dependency:get','-Dtransitive=false',f'-Dartifact={g}:{a}:{v}:pom'],capture_output=True)
    return os.path.exists(p)
def strip(t): return t.split('}')[-1]
def parse(g,a,v):
    root=ET.parse(pom_path(g,a,v)).getroot()
    ns=''
    def f(e,name):
        for c in e:
            if strip(c.tag)==name: return c
    props={'project.version':v,'pom.version':v,'project.groupId':g}
    pe=f(root,'properties')
    if pe is not None:
        for c in pe: props[strip(c.tag)]=(c.text or '').strip()
    par=f(root,'parent')
    pv=None
    if par is not None:
        pv=(f(par,'version').text or '').strip(); props.setdefault('project.parent.version',pv)
    pk=f(root,'packaging'); pk=(pk.text.strip() if pk is not None and pk.text else 'jar')
    deps=[]
    ds=f(root,'dependencies')
    mgmt={}
    dm=f(root,'dependencyManagement')
    if dm is not None and f(dm,'dependencies') is not None:
        for d in f(dm,'dependencies'):
            gg=f(d,'groupId'); aa=f(d,'artifactId'); vv=f(d,'version')
            if gg is not None and aa is not None and vv is not None:
                mgmt[gg.text.strip()+':'+aa.text.strip()]=vv.text.strip()
    def sub(s):
        for _ in range(3):
            s=re.sub(r'\$\{([^}]+)\}',lambda m: props.get(m.group(1),m.group(0)),s)
        return s
    if ds is not None:
        for d in ds:
            gg=sub(f(d,'groupId').text.strip()); aa=sub(f(d,'artifactId').text.strip())
            sc=f(d,'scope'); sc=sc.text.strip() if sc is not None else 'compile'
            op=f(d,'optional'); op=op is not None and op.text.strip()=='true'
            if sc in ('test','provided','system','import') or op: continue
            vv=f(d,'version'); vv=sub(vv.text.strip()) if vv is not None else mgmt.get(gg+':'+aa)
            if vv is None: continue
            vv=vv.strip('[]()').split(',')[0] if vv.startswith(('[','(')) else vv
            deps.append((gg,aa,vv))
    return pk,deps
def vkey(v):
    nums=[int(x) for x in re.findall(r'\d+',v.split('-')[0])]
    return (nums, 0 if re.search(r'alpha|beta|rc|dev|-M\d',v) else 1, v)
best={}; kind={}
roots=[l.strip() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
frontier=[]
for r in roots:
    g,a,v=r.split(':')[:3]; frontier.append((g,a,pin(g,a,v)))
seen=set()
with ThreadPoolExecutor(16) as ex:
    while frontier:
        todo=[x for x in frontier if x not in seen]
        seen.update(todo)
        oks=list(ex.map(lambda x: fetch(*x),todo))
        nxt=[]
        for (g,a,v),ok in zip(todo,oks):
            if not ok: print('MISSING',g,a,v,file=sys.stderr); continue
            try: pk,deps=parse(g,a,v)
            except Exception as e: print('BADPOM',g,a,v,e,file=sys.stderr); continue
            ga=g+':'+a
            if ga not in best or vkey(v)>vkey(best[ga]): best[ga]=v; kind[ga]=pk
            for gg,aa,vv in deps:
                vv=pin(gg,aa,vv)
                if not dropped(gg,aa): nxt.append((gg,aa,vv))
        frontier=nxt
for ga in sorted(best):
    print(f"{ga}:{best[ga]}:{kind[ga]}")
