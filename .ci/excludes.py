#!/usr/bin/env python3
"""Staging helper for pom.xml's excludes block (not run by CI). Run from the checkout root:
    python3 .ci/excludes.py [--write]
Finds the largest set of Java files under src/main/java (+ stubs/, + generated R) that compiles
on its own (javac, no source path, Lombok processor), by dropping files with errors until none are
left. Prints the files that are out, and with --write puts the exclude list into pom.xml between
<!--EXCLUDES-BEGIN--> and <!--EXCLUDES-END-->.
Needs `mvn -q generate-sources` once before (R.java, AAR classes in target/classes)."""
import os, re, subprocess, sys, collections, glob
root = os.getcwd()
cpfile = 'target/fp-cp.txt'
if not os.path.exists(cpfile) or os.path.getmtime(cpfile) < os.path.getmtime('pom.xml'):
    subprocess.run(['mvn', '-q', 'generate-sources', 'dependency:build-classpath', '-Dmdep.outputFile=' + cpfile], check=True)
cp = ':'.join(sorted(glob.glob('target/aar/*/classes.jar') + glob.glob('target/aar/*/libs/*.jar'))) + ':' + open(cpfile).read().strip()
# Kotlin classes (kotlinc runs before javac): compile them and keep only their class files on the class path
if '<sourceDir>' in open('pom.xml').read().split('<!--KOTLIN-->')[1].split('</sourceDirs>')[0]:
    subprocess.run(['mvn', '-q', 'generate-sources', 'kotlin:compile@compile'], check=True)
    subprocess.run(['rm', '-rf', 'target/kt-classes'])
    for dp, dn, fn in os.walk('target/classes'):
        for f in fn:
            p = os.path.join(dp, f)
            if f.endswith('.class') and b'kotlin/Metadata' in open(p, 'rb').read():
                q = os.path.join('target/kt-classes', os.path.relpath(p, 'target/classes'))
                os.makedirs(os.path.dirname(q), exist_ok=True)
                subprocess.run(['cp', p, q])
    cp += ':target/kt-classes'
lombok = glob.glob(os.path.expanduser('~/.m2/repository/org/projectlombok/lombok/1.18.36/lombok-1.18.36.jar'))[0]
SKIP = re.compile(r'(^|/)com/pelrotia/pott/R\$|(^|/)com/mm/recorduisdk/R\$')
def java_files(d):
    out = []
    for dp, dn, fn in os.walk(d):
        for f in fn:
            if f.endswith('.java'):
                out.append(os.path.join(dp, f))
    return out
main = sorted(f for f in java_files('src/main/java') if not SKIP.search(f))
extra = java_files('stubs') + java_files('target/generated-sources/r')
cand = set(main) | set(extra)
errre = re.compile(r'^(\S+\.java):\d+: error:')
rounds = 0
while True:
    rounds += 1
    args = sorted(cand)
    with open('target/fp-args.txt', 'w') as f:
        f.write('\n'.join(args))
    out = '/tmp/fp-out-' + str(os.getpid())
    subprocess.run(['rm', '-rf', out]); os.makedirs(out)
    r = subprocess.run(['javac', '-d', out, '-cp', cp, '-sourcepath', '', '-implicit:none', '-nowarn', '-encoding', 'UTF-8',
                        '--release', '17', '-processorpath', lombok, '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW', '-J-Xmx3g', '@target/fp-args.txt'],
                       capture_output=True, text=True)
    bad = set()
    for line in (r.stdout + r.stderr).splitlines():
        m = errre.match(line)
        if m:
            p = os.path.relpath(m.group(1), root) if os.path.isabs(m.group(1)) else m.group(1)
            bad.add(p)
    badin = {b for b in bad if b in cand}
    print(f'round {rounds}: {len(cand)} files, {len(badin)} with errors', file=sys.stderr)
    if r.returncode == 0:
        break
    if not badin:
        print((r.stdout + r.stderr)[-3000:], file=sys.stderr)
        retries = globals().get('retries', 0) + 1; globals()['retries'] = retries
        if retries < 3:
            continue
        sys.exit(2)
    bads_outside = [b for b in badin if not b.startswith('src/main/java/')]
    if bads_outside:
        print('errors outside src/main/java (stubs or R):', *sorted(bads_outside)[:30], sep='\n  ', file=sys.stderr)
        sys.exit(3)
    cand -= badin
built = {f for f in cand if f.startswith('src/main/java/')}
out_files = [f for f in main if f not in built]
print(f'built {len(built)} of {len(main)} files in src/main/java', file=sys.stderr)
# compact: a folder whose whole subtree is out becomes folder/**
allf = collections.defaultdict(int); outf = collections.defaultdict(int)
for f in main:
    d = os.path.dirname(f)
    while True:
        allf[d] += 1
        if f not in built: outf[d] += 1
        if d == 'src/main/java' or not d: break
        d = os.path.dirname(d)
pats = []
def walk(d):
    if allf[d] and outf[d] == allf[d] and d != 'src/main/java':
        pats.append(os.path.relpath(d, 'src/main/java') + '/**'); return
    subs = sorted({os.path.dirname(f) if os.path.dirname(f) != d else None for f in []})
    for f in sorted(x for x in main if os.path.dirname(x) == d and x not in built):
        pats.append(os.path.relpath(f, 'src/main/java'))
    for sd in sorted(k for k in allf if os.path.dirname(k) == d and k != d):
        walk(sd)
walk('src/main/java')
for p in pats: print(p)
if '--write' in sys.argv:
    s = open('pom.xml').read()
    a = s.index('<!--EXCLUDES-BEGIN-->'); b = s.index('<!--EXCLUDES-END-->')
    body = '<!--EXCLUDES-BEGIN-->\n' + ''.join(f'                <exclude>{p}</exclude>\n' for p in pats) + '                '
    s = s[:a] + body + s[b:]
    open('pom.xml', 'w').write(s)
    print(f'pom.xml: {len(pats)} exclude patterns', file=sys.stderr)
